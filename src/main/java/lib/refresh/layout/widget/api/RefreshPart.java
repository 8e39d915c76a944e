package lib.refresh.layout.widget.api;

import android.view.View;

public interface RefreshPart {
    View getView();
}
