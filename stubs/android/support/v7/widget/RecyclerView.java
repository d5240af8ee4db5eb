package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the obfuscated support library's RecyclerView: a grid that binds every item of its
 * adapter at once, in as many equal columns as its column count.
 */
public class RecyclerView extends GridLayout {

    private a_2 adapter;
    private final List<x> holders = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(a_2 adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        adapter.a(this);
        bindAll();
    }

    void bindAll() {
        removeAllViews();
        holders.clear();
        for (int position = 0; position < adapter.a(); position++) {
            x holder = adapter.a(this, adapter.a(position));
            LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
            params.width = 0;
            addView(holder.itemView, params);
            holders.add(holder);
            adapter.a(holder, position);
        }
    }

    /** The adapter. */
    public abstract static class a_2 {
        RecyclerView recyclerView;

        /** The item count. */
        public abstract int a();

        /** The view type of an item. */
        public int a(int position) {
            return 0;
        }

        public abstract x a(ViewGroup parent, int viewType);

        public abstract void a(x holder, int position);

        /** Called when the adapter is attached to a RecyclerView. */
        public void a(RecyclerView recyclerView) {
        }

        /** Every item changed. */
        public final void c() {
            if (recyclerView != null) {
                recyclerView.bindAll();
            }
        }

        /** One item changed: binds it again. */
        public final void c(int position) {
            if (recyclerView != null) {
                a(recyclerView.holders.get(position), position);
            }
        }
    }

    /** The view holder. */
    public abstract static class x {
        public final View itemView;

        public x(View itemView) {
            this.itemView = itemView;
        }
    }
}
