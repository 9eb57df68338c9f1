// Stand-in for CameraX's internal target options (an AAR): the target's class and name.
package androidx.camera.core.internal;

import androidx.camera.core.impl.Config;

public interface TargetConfig extends Config {
    Option<Class> OPTION_TARGET_CLASS = new Option<>("camerax.core.target.class");
    Option<String> OPTION_TARGET_NAME = new Option<>("camerax.core.target.name");
}
