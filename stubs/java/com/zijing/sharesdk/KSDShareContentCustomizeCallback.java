// Stand-in for the share kit's content-customise callback.
package com.zijing.sharesdk;

import cn.sharesdk.framework.Platform;

public interface KSDShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
