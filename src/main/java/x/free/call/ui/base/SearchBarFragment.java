/*
 * Makes a single-line search field that writes every edit into the host activity's
 * ContactNameViewModel, usable alone through newSearchField or as this fragment's whole view.
 */
package x.free.call.ui.base;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R;

import unnamed.ContactNameViewModel;

/** A search field whose text is the activity's ContactNameViewModel name. */
public class SearchBarFragment extends Fragment {
    public static EditText newSearchField(FragmentActivity activity) {
        EditText field = new EditText(activity);
        field.setSingleLine(true);
        field.setHint(R.string.search_hint);
        // The model is scoped to the activity, so any part of that activity reading the same model
        // sees the typed name.
        ContactNameViewModel model = new ViewModelProvider(activity).get(ContactNameViewModel.class);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each change, including clearing, which sets the name to an empty
                // string.
                model.setName(s.toString());
            }
        });
        return field;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return newSearchField(requireActivity()); }
}
