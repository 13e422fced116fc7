/*
 * Row holder whose item view is the textView field of a DataSourceFactory; the factory is kept in
 * binding so the adapter can fill that text.
 */
package app.quiz.pager;

import androidx.recyclerview.widget.RecyclerView;
import datasource.DataSourceFactory;

import android.widget.TextView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final DataSourceFactory binding;

    public TextViewHolder(DataSourceFactory dataSourceFactory) {
        super((TextView) dataSourceFactory.textView);
        this.binding = dataSourceFactory;
    }
}
