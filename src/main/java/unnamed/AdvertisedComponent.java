package unnamed;

/**
 * The advertising component of the main view.
 */
public class AdvertisedComponent extends AppServiceBase implements MainComponent {
}
