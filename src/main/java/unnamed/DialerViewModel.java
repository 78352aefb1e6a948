package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The number being dialled, and whether the contact list is scrolling. */
public class DialerViewModel extends ViewModel {
    private final MutableLiveData<String> number = new MutableLiveData<>();
    public boolean scrolling;

    public LiveData<String> getNumberLiveData() { return number; }
    public void setNumber(String value) { number.setValue(value); }
    public void setScrolling(boolean value) { scrolling = value; }
}
