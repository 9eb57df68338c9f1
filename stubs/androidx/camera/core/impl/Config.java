// Stand-in for CameraX's internal option store (an AAR): typed options looked up by id.
package androidx.camera.core.impl;

public interface Config {
    <T> T retrieveOption(Option<T> id);

    <T> T retrieveOption(Option<T> id, T valueIfMissing);

    final class Option<T> {
        public final String id;

        public Option(String id) {
            this.id = id;
        }
    }
}
