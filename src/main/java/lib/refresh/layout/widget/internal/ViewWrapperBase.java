package lib.refresh.layout.widget.internal;

import android.view.View;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public abstract class ViewWrapperBase extends SimpleComponent {
    public ViewWrapperBase(View wrappedView) {
        super(wrappedView);
    }
}
