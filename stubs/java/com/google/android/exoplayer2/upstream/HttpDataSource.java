// Stand-in for ExoPlayer's HttpDataSource (only its factory type).
package com.google.android.exoplayer2.upstream;

public interface HttpDataSource extends DataSource {
    interface Factory extends DataSource.Factory {
    }
}
