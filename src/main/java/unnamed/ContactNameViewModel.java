package unnamed;

import androidx.lifecycle.LiveData;

/** The name typed in the search bar, and whether the contact list is scrolling. */
public class ContactNameViewModel extends DialerViewModel {
    public LiveData<String> getNameLiveData() { return getNumberLiveData(); }
    public void setName(String name) { setNumber(name); }
}
