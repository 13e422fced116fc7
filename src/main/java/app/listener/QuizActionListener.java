/*
 * Callback contract for quiz actions: events and results carrying an ArticlesFragment, messages,
 * selections by position, a toggle, and a supplied label.
 */
package app.listener;

import app.articles.ArticlesFragment;

public interface QuizActionListener {
    void onEvent(ArticlesFragment fragment);

    void onMessage(String message);

    void onResult(String result, ArticlesFragment fragment);

    void onSelect(int position, String title, String value, boolean selected);

    void onToggle(boolean enabled);

    String getLabel();
}
