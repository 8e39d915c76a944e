/*
 * Single hook that receives a Context and a RefreshLayoutConfig to configure.
 */
package refresh.api;

import android.content.Context;

public interface RefreshInitializer {
    void attach(Context context, RefreshLayoutConfig RefreshLayoutConfig);
}
