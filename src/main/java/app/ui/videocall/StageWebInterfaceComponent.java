package app.ui.videocall;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface StageWebInterfaceComponent {
}
