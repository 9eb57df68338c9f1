/*
 * Static forms of TargetConfig's default getters, each reading the target class or target name
 * option from the given config. The overloads with a second argument return that argument when the
 * option is absent. The one-argument forms call retrieveOption with no fallback.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.internal.TargetConfig;

public final class TargetConfigDefaultsKt {

    @Nullable
    public static Class $default$getTargetClass(TargetConfig _this, @Nullable Class valueIfMissing) {
        return _this.retrieveOption(TargetConfig.OPTION_TARGET_CLASS, valueIfMissing);
    }

    @Nullable
    public static String $default$getTargetName(TargetConfig _this, @Nullable String str) {
        return _this.retrieveOption(TargetConfig.OPTION_TARGET_NAME, str);
    }

    @NonNull
    public static Class $default$getTargetClass(TargetConfig _this) {
        return _this.retrieveOption(TargetConfig.OPTION_TARGET_CLASS);
    }

    @NonNull
    public static String $default$getTargetName(TargetConfig _this) {
        return _this.retrieveOption(TargetConfig.OPTION_TARGET_NAME);
    }
}
