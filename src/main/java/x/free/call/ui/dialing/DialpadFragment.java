/*
 * Runs the dial pad: key clicks append to the digits field, whose text is kept in step with the
 * activity's DialerViewModel in both directions. The country-code and coin keys post an event or
 * open a screen instead of typing. Dialing posts EVENT_TYPE_DIAL_NUMBER on the EventBus once the
 * permission check passes.
 */
package x.free.call.ui.dialing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import kotlin.Unit;

import unnamed.AppSettings;
import unnamed.ContactsUtils;
import unnamed.DialerViewModel;
import unnamed.EventBus;
import unnamed.PermissionRequester;

import x.free.call.ui.base.DigitsEditText;
import x.free.call.ui.coin.CallRateActivity;

/** The dial pad: keys type into the digits, which feed the activity's DialerViewModel. Mode 1 = dial screen. */
public class DialpadFragment extends Fragment {
    DigitsEditText mDigits;
    ImageView mCallButton;
    ImageView mDelButton;
    ViewGroup mCallBar;
    ViewGroup mFuncBar;
    DialpadView mDialpadView;
    View mKeyStar;
    View mKeyHex;
    View mKeyCoins;
    View mDialpadShadow;
    TextView mCountryCodeText;
    View mCountryCodeDropdown;

    /**
     * The mode goes into the arguments so it survives re-creation; OngoingCallActivity passes 2,
     * which hides the call and function bars.
     */
    public static DialpadFragment newInstance(int mode) {
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        DialpadFragment fragment = new DialpadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialpad, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (requireArguments().getInt("mode") != 1) {
            mFuncBar.setVisibility(View.GONE);
            mCallBar.setVisibility(View.GONE);
        }
        DialerViewModel viewModel = new ViewModelProvider(requireActivity()).get(DialerViewModel.class);
        viewModel.getNumberLiveData().observe(getViewLifecycleOwner(), s -> {
            // Skipping text that already matches stops a loop between setText, the watcher and
            // setNumber, and leaves the cursor where the user put it.
            if (s != null && !s.equals(digits())) {
                mDigits.setText(s);
                mDigits.setSelection(s.length());
            }
        });
        mDigits.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, deletes included, sends the full text, so the model holds the
                // field's current number.
                viewModel.setNumber(s.toString());
            }
        });
        // Shows the current country once before subscribing; afterwards each
        // EVENT_TYPE_CHANGED_COUNTRY refreshes it. The lambda returns Unit.INSTANCE because the
        // listener is a Kotlin function type.
        updateCountryCode();
        EventBus.INSTANCE.subscribe(getViewLifecycleOwner(), DialComponent.EVENT_TYPE_CHANGED_COUNTRY, e -> {
            updateCountryCode();
            return Unit.INSTANCE;
        });
    }

    private void updateCountryCode() {
        mCountryCodeText.setText(getString(R.string.country_code_fmt, AppSettings.INSTANCE.getCurrentCountry().getCode()));
    }

    private String digits() {
        return mDigits.getText().toString();
    }

    /**
     * One click handler for all keys: the coins and country-code views act, and any other view is
     * taken as a TextView whose label is appended, so key "7" adds "7".
     */
    void addChar(View v) {
        int id = v.getId();
        if (id == R.id.button_coins) {
            CallRateActivity.companion.start(requireContext());
        } else if (id == R.id.country_code_dropdown) {
            EventBus.INSTANCE.post(DialComponent.EVENT_TYPE_SHOW_COUNTRY_CHOOSER, null);
        } else {
            mDigits.append(((TextView) v).getText());
        }
    }

    /**
     * Returning true consumes the long press, so the key's click does not also fire and append a
     * second character.
     */
    boolean addPlus(View v) {
        mDigits.append("+");
        return true;
    }

    void delNum(View v) {
        Editable text = mDigits.getText();
        // Empty text is left alone; otherwise one character goes from the end, so "123" becomes
        // "12".
        if (text.length() > 0) {
            text.delete(text.length() - 1, text.length());
        }
    }

    boolean delAllNum(View v) {
        mDigits.setText("");
        return true;
    }

    /**
     * Empty digits do nothing. Without the permission it asks and stops;
     * onRequestPermissionsResult then posts the dial with the same digits, and code 847 ties the
     * request to that result.
     */
    void call(View v) {
        if (digits().length() > 0) {
            if (!ContactsUtils.hasPermissions(requireContext(), AppSettings.PERMISSION)) {
                PermissionRequester.request(this, AppSettings.PERMISSION, 847);
                return;
            }
            EventBus.INSTANCE.post(DialComponent.EVENT_TYPE_DIAL_NUMBER, digits());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the base class.
        if (requestCode == 847) {
            PermissionRequester.handleResult(this, permissions, grantResults);
            // Granted, the call goes on; denied, the fee dialog says the permission is needed.
            EventBus.INSTANCE.post(DialComponent.EVENT_TYPE_DIAL_NUMBER, digits());
        }
    }

    void hideDialpad(View v) {
        // Hides only the key grid; onDigitsClick shows it again when the number is tapped.
        mDialpadView.setKeysVisible(false);
    }

    void onDigitsClick(View v) {
        mDialpadView.setKeysVisible(true);
    }

    boolean startVoiceMail(View v) {
        // Opens the system dialer on the voicemail URI; returning true consumes the long press.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("voicemail:")));
        return true;
    }
}
