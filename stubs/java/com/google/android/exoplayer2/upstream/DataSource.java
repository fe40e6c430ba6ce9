// Stand-in for ExoPlayer's DataSource (only the factory type the app names; nothing here plays media).
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
