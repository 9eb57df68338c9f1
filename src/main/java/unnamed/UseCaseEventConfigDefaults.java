/*
 * Supplies static bodies for UseCaseEventConfig's event callback getter as two overloads. Both
 * read OPTION_USE_CASE_EVENT_CALLBACK from the given config.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.UseCase;
import androidx.camera.core.internal.UseCaseEventConfig;

public final class UseCaseEventConfigDefaults {
    @Nullable
    public static UseCase.EventCallback $default$getUseCaseEventCallback(UseCaseEventConfig config,
            UseCase.EventCallback eventCallback) {
        // Returns eventCallback when the option is not set, so the result can be null if that
        // argument is null.
        return config.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK, eventCallback);
    }

    @NonNull
    public static UseCase.EventCallback $default$getUseCaseEventCallback(UseCaseEventConfig config) {
        // Passes no fallback value, so the non-null result depends on the option being set in
        // config.
        return config.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK);
    }
}
