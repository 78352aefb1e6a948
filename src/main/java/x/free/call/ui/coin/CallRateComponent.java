/*
 * Drives the call rate screen. onCreate sets the layout, binds the views, wires a RecyclerView to
 * a CallRatesAdapter and a custom LinearLayoutManager, and then calls loadRates. loadRates shows
 * the loading view and requests the rate list. On a 200 response it fills the adapter, sets up the
 * FastScroller and shows the content view; any other outcome goes to showNetworkError.
 * switchViewState keeps one state view visible, and tapping the error view loads again.
 */
package x.free.call.ui.coin;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.vo.CommRespone;
import android.os.vo.CountryCallRate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import java.util.ArrayList;

import unnamed.CallRateApi;
import unnamed.ComponentHost;
import unnamed.ContactsUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Preferences;
import unnamed.RequestManager;
import unnamed.RequestObserver;
import unnamed.StringResolver;

import x.free.call.ui.AbsAppBarComponent;
import x.free.call.ui.base.FastScroller;

@SuppressLint("LogNotTimber")
public final class CallRateComponent extends AbsAppBarComponent {

  public TextView mEmptyDesc;
  public TextView mEmptyTitle;
  /**
   * CallRateComponent_ViewBinding fills these view fields. The three state views are looked up
   * without a required check and may stay null, so every use below tests them for null.
   */
  public View mLoadingState;
  public View mEmptyState;
  public View mContentState;
  public RecyclerView mRecyclerView;
  public FastScroller mFastScroller;

  /**
   * onCreate creates both of these. The request callback and the layout manager read them back
   * through the getters, so they are null until onCreate runs.
   */
  public LinearLayoutManager layoutManager;
  public CallRatesAdapter adapter;

  public CallRateComponent(ComponentHost component) {
    super(component);

    Intrinsics.checkParameterIsNotNull(component, "component");
    this.pageName = "call_rate";
  }

  public final CallRatesAdapter getAdapter() {
    return adapter;
  }

  public final LinearLayoutManager getLayoutManager() {
    return layoutManager;
  }

  @Override
  public void onResume() {
    super.onResume();

    ActionBar actionBar = supportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  /**
   * Loads the call rates and shows them, or the error state on failure.
   */
  public final void loadRates() {
    // Loading is shown before the request is made, so a retry from the error view hides the error
    // at once.
    switchViewState(VIEW_STATE_LOADING);

    RequestManager requestManager = RequestManager.INSTANCE.get();

    requestManager.subscribe(requestManager.createService(CallRateApi.class).getRates(), null, new RequestObserver<CommRespone<ArrayList<CountryCallRate>>>(false) {
      @Override
      public void onNext(CommRespone<ArrayList<CountryCallRate>> response) {
        super.onNext(response);

        // A null response can never equal 200, so it takes the error branch together with any
        // non-200 code.
        int code = response != null ? response.getCode() : 45945002;
        if(response != null && 200 == code){
          CallRatesAdapter adapter = CallRateComponent.this.getAdapter();
          if (adapter != null) {
            adapter.setRates(response.getData());
          }

          if (mFastScroller != null) {
            mFastScroller.setup(CallRateComponent.this.getAdapter(), CallRateComponent.this.getLayoutManager());
          }

          CallRateComponent.this.switchViewState(VIEW_STATE_CONTENT);
        } else {
          // showNetworkError does not read its code argument, so both failure paths show the same
          // message.
          CallRateComponent.this.showNetworkError(45945002);
        }

      }

      @Override
      public void onError(Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        super.onError(e);
        // A failed request ends in the same error view as a bad response code, so the user can tap
        // it to retry.
        CallRateComponent.this.showNetworkError(45945001);
      }
    });
  }

  public final void showNetworkError(int code) {
    // The error view is mEmptyState. Its title is replaced by the network error text, and the
    // description is hidden with INVISIBLE, so it keeps its space in the layout.
    switchViewState(VIEW_STATE_ERROR);
    if (mEmptyTitle != null) {
      mEmptyTitle.setText(StringResolver.getString(R.string.msg_network_error));
    }

    if (mEmptyDesc != null) {
      mEmptyDesc.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Shows exactly one of the loading, content and error views.
   *
   * @param state one of the VIEW_STATE_ values
   */
  public final void switchViewState(int state) {
    // Each case sets all three views, so the result does not depend on the previous state. A value
    // outside the three constants changes nothing.
    switch(state) {
      case VIEW_STATE_LOADING:
        View view = this.mLoadingState;
        if (view != null) {
          view.setVisibility(View.VISIBLE);
        }

        view = this.mContentState;
        if (view != null) {
          view.setVisibility(View.INVISIBLE);
        }

        view = this.mEmptyState;
        if (view != null) {
          view.setVisibility(View.INVISIBLE);
        }
        break;
      case VIEW_STATE_CONTENT:
        View stateView = this.mLoadingState;
        if (stateView != null) {
          stateView.setVisibility(View.INVISIBLE);
        }

        stateView = this.mContentState;
        if (stateView != null) {
          stateView.setVisibility(View.VISIBLE);
        }

        stateView = this.mEmptyState;
        if (stateView != null) {
          stateView.setVisibility(View.INVISIBLE);
        }
        break;
      case VIEW_STATE_ERROR:
        stateView = this.mLoadingState;
        if (stateView != null) {
          stateView.setVisibility(View.INVISIBLE);
        }

        stateView = this.mContentState;
        if (stateView != null) {
          stateView.setVisibility(View.INVISIBLE);
        }

        stateView = this.mEmptyState;
        if (stateView != null) {
          stateView.setVisibility(View.VISIBLE);
        }
    }

  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setState(1);

    // Set layout content view
    setContentView(R.layout.activity_call_rate);

    Preferences.init(getContext());
    ContactsUtils.init(getContext());
    // Binding runs after setContentView, because the binding class looks the views up in the
    // inflated layout.
    ButterKnife.bind(this, getContext());
    setTitle(R.string.call_rate);

    // After every layout pass, this manager counts the visible rows and shows the FastScroller
    // only when the adapter has more items than that. Example: rows 0 to 9 on screen give 9 - 0 +
    // 1 = 10, so 50 rates show the scroller while 8 hide it. An empty list gives -1 - -1 + 1 = 1,
    // so 0 items also hide it.
    this.layoutManager = new LinearLayoutManager(this.getContext()) {
      @Override
      public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        super.onLayoutChildren(recycler, state);
        int visibleCount = this.findLastVisibleItemPosition() - this.findFirstVisibleItemPosition() + 1;

        CallRatesAdapter adapter;
        if(CallRateComponent.this.getAdapter() != null) {
          adapter = CallRateComponent.this.getAdapter();
          if(adapter == null) {
            Intrinsics.throwNpe();
          }

          // Only show the fast scroller when the list does not fit on screen
          if(adapter.getItemCount() > visibleCount) {
            if(mFastScroller != null) {
              mFastScroller.setVisibility(View.VISIBLE);
            }

            // View.setOnScrollChangeListener exists only from API 23. On older devices the
            // scroller is made visible but no listener is set.
            if(Build.VERSION.SDK_INT >= 23) {
              ViewGroup recyclerView = CallRateComponent.this.mRecyclerView;
              if(recyclerView != null) {
                // The listener is set again on each layout pass and replaces the previous one.
                // Each scroll change calls attach with the recycler view.
                recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                  @Override
                  public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    CallRateComponent component = CallRateComponent.this;
                    if(mFastScroller != null) {
                      mFastScroller.attach(component.mRecyclerView);
                    }

                  }
                });
                // Returning here skips the hide step at the end. That step is reached only when
                // there is no adapter or all items fit.
                return;
              }
            }
            return;
          }
        }

        if(mFastScroller != null) {
          mFastScroller.setVisibility(View.GONE);
        }

      }
    };

    // Attach layout manager and adapter to recycler view
    adapter = new CallRatesAdapter(getContext());
    RecyclerView recyclerView = this.mRecyclerView;
    if(recyclerView != null) {
      recyclerView.setLayoutManager(this.layoutManager);
    }

    recyclerView = this.mRecyclerView;
    if(recyclerView != null) {
      recyclerView.setAdapter(this.adapter);
    }

    View emptyState = this.mEmptyState;
    if(emptyState != null) {
      emptyState.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          CallRateComponent.this.loadRates();
        }
      });
    }

    this.loadRates();
  }

  /**
   * View states: loading, content and error
   */
  static final int VIEW_STATE_LOADING = 0;
  static final int VIEW_STATE_CONTENT = 1;
  static final int VIEW_STATE_ERROR = 2;
}
