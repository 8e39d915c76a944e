package lib.refresh.layout.widget.api;

import com.scwang.smart.refresh.layout.api.RefreshComponent;

public interface RefreshPart extends RefreshComponent {
}
