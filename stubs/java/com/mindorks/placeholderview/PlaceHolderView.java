/*
 * Stand-in for PlaceHolderView (com.mindorks:placeholderview, not served by any registry): a RecyclerView that
 * shows annotated item objects. addView(Object) adds an item; each item's view is inflated from its @Layout, its
 * @View fields get the views with those ids, @Click methods run when the view with that id is clicked, and the
 * @Resolve methods run each time the view is bound. A @NonReusable item's view is never recycled for another item.
 */
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.NonReusable;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class PlaceHolderView extends RecyclerView {

    private final List<Object> items = new ArrayList<>();
    private final ItemAdapter adapter = new ItemAdapter();
    /** View types handed out to @NonReusable items (negative), and the layout of every view type. */
    private final Map<Object, Integer> nonReusableTypes = new IdentityHashMap<>();
    private final Map<Integer, Integer> typeLayouts = new HashMap<>();

    public PlaceHolderView(Context context) {
        this(context, null);
    }

    public PlaceHolderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceHolderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    /** Adds an item object whose class carries @Layout. */
    public PlaceHolderView addView(Object item) {
        items.add(item);
        adapter.notifyItemInserted(items.size() - 1);
        return this;
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        /** Reusable items share a type per layout; a @NonReusable item gets a type of its own. */
        @Override
        public int getItemViewType(int position) {
            Object item = items.get(position);
            int type = item.getClass().getAnnotation(Layout.class).value();
            if (item.getClass().isAnnotationPresent(NonReusable.class)) {
                Integer own = nonReusableTypes.get(item);
                if (own == null) {
                    own = -(nonReusableTypes.size() + 1);
                    nonReusableTypes.put(item, own);
                }
                typeLayouts.put(own, type);
                type = own;
            }
            return type;
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType < 0 ? typeLayouts.get(viewType) : viewType;
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            bind(items.get(position), holder.itemView);
        }
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        ItemHolder(android.view.View itemView) {
            super(itemView);
        }
    }

    private static void bind(final Object item, android.view.View root) {
        try {
            for (Class<?> c = item.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    View view = field.getAnnotation(View.class);
                    if (view != null) {
                        field.setAccessible(true);
                        field.set(item, root.findViewById(view.value()));
                    }
                }
            }
            List<Method> resolves = new ArrayList<>();
            for (Class<?> c = item.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (final Method method : c.getDeclaredMethods()) {
                    method.setAccessible(true);
                    Click click = method.getAnnotation(Click.class);
                    if (click != null) {
                        android.view.View target = root.findViewById(click.value());
                        if (target != null) {
                            target.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    invoke(method, item);
                                }
                            });
                        }
                    }
                    if (method.isAnnotationPresent(Resolve.class)) {
                        resolves.add(method);
                    }
                }
            }
            for (Method method : resolves) {
                invoke(method, item);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void invoke(Method method, Object item) {
        try {
            method.invoke(item);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        }
    }
}
