package signup;

/**
 * Hilt's generated injector for one activity (its *_GeneratedInjector): the activity component
 * implements it, and the screen casts its component to it when it is first attached.
 */
public interface SignUpComponent {
}
