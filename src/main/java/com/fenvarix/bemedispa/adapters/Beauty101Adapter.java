/*
 * Shows blog posts as a scrolling list of titles and opens a detail screen for the tapped post.
 * Each row is inflated from beauty_salon_blogs_item, binding writes the post title into it, and a
 * click starts SalonBlogDescriptionActivity with the whole post object passed as an extra under
 * the key Salon_Blog_Object.
 */
package com.fenvarix.bemedispa.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.activity.SalonBlogDescriptionActivity;
import com.fenvarix.bemedispa.models.BeautySalonBlogResponse;

import java.util.ArrayList;

public class Beauty101Adapter extends RecyclerView.Adapter<Beauty101Adapter.Holder> {
    private Context context;
    private ArrayList<BeautySalonBlogResponse> beautySalonBlogResponseArrayList = new ArrayList<>();
    /**
     * Stores the caller's list itself rather than a copy, so the caller must call a notify method
     * after changing it; a null list would make getItemCount throw.
     */
    public Beauty101Adapter(Context context, ArrayList<BeautySalonBlogResponse> beautySalonBlogResponseArrayList) {
        this.context=context;
        this.beautySalonBlogResponseArrayList=beautySalonBlogResponseArrayList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.beauty_salon_blogs_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.salonBlogTitleTextView.setText(beautySalonBlogResponseArrayList.get(position).getPostTitle());
        Log.i("OOOOOOOO",position+" : --> "+beautySalonBlogResponseArrayList.get(position).getPostTitle());
        // A new listener is attached on every bind and replaces any listener left from the row's
        // previous binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting an activity this way needs an Activity context, since other contexts
                // require FLAG_ACTIVITY_NEW_TASK on the intent.
                Intent i= new Intent(context, SalonBlogDescriptionActivity.class);
                i.putExtra("Salon_Blog_Object",beautySalonBlogResponseArrayList.get(position));
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beautySalonBlogResponseArrayList.size();
    }


    public class Holder extends RecyclerView.ViewHolder {
        private TextView salonBlogTitleTextView;
        public Holder(@NonNull View itemView) {
            super(itemView);
            salonBlogTitleTextView=itemView.findViewById(R.id.salonBlogTitleTextView);
        }
    }
}
