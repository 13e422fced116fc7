package app.mentoring;

/**
 * Hilt's generated injector for AiMentoringFragment: the fragment component
 * implements it, and the screen casts its component to it when it is first attached.
 */
public interface AiMentoringFragment_GeneratedInjector {
}
