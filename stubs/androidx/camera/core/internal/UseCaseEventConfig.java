// Stand-in for CameraX's internal use-case event option (an AAR).
package androidx.camera.core.internal;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.Config;

public interface UseCaseEventConfig extends Config {
    Option<UseCase.EventCallback> OPTION_USE_CASE_EVENT_CALLBACK = new Option<>("camerax.core.useCaseEventCallback");
}
