// Stand-in for ExoPlayer's HttpDataSource (only its factory type).
package com.google.android.exoplayer2.upstream;

public interface HttpDataSource {
    interface Factory extends DataSource.Factory {
    }
}
