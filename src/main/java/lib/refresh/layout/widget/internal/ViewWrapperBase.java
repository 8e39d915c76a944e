package lib.refresh.layout.widget.internal;

import android.view.View;
import android.widget.RelativeLayout;

public class ViewWrapperBase extends RelativeLayout {
    public View mWrappedView;

    public ViewWrapperBase(View wrappedView) {
        super(wrappedView.getContext());
        mWrappedView = wrappedView;
    }

    public View getView() {
        return mWrappedView;
    }
}
