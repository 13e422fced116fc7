/*
 * Packages a Stage and a StageRenderer into a Runnable that, when run, either removes or adds that
 * renderer through static Stage methods.
 */
package com.amazonaws.ivs.broadcast;

public final class RendererRunnable implements Runnable {
    public final int opcode;
    public final Stage stage;
    public final StageRenderer renderer;

    public RendererRunnable(Stage stage, StageRenderer renderer, int opcode) {
        this.opcode = opcode;
        this.stage = stage;
        this.renderer = renderer;
    }

    @Override
    public void run() {
        // Opcode 0 removes the renderer, and every other value adds it, so an unknown code
        // registers the renderer.
        switch (opcode) {
            case 0:
                Stage.runRemoveRenderer(stage, renderer);
                break;

            default:
                Stage.runAddRenderer(stage, renderer);
                break;
        }
    }
}
