/*
 * Shows a centered dialog with a single-column RecyclerView of contact entries and a progress bar.
 * The adapter shares items by reference. At the end of onCreateDialog a DialogFragmentTask, built
 * with this fragment and code 1, is run on BackgroundTask4.EXECUTOR. The views, items and adapter
 * are kept in public fields, which lets code holding the fragment reach them. Close goes through
 * ActionClickListener with code 28.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.Source;

import java.util.ArrayList;

import unnamed.ActionClickListener;
import unnamed.BackgroundTask4;
import unnamed.DialogFragmentTask;
import unnamed.DialogUtils2;
import unnamed.MultiTypeAdapter3;


public class pop_contact_source_info extends DialogFragment {
    /**
     * Not null-checked, unlike userContent in pop_domain_info. onCreateDialog never reads it.
     */
    public Source source;
    public ImageButton closeButton;
    public RecyclerView contactsList;
    public ProgressBar progressBar;
    /**
     * Final and shared with the adapter, so this list is what the RecyclerView shows. After
     * changing it, the adapter must be notified before the list redraws.
     */
    public final ArrayList items = new ArrayList<>();
    public MultiTypeAdapter3 adapter;
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.copyAttributes(dialog, params);
        params.windowAnimations = R.style.BottomSheetAnimation;
        DialogUtils2.applyAttributes(dialog, params, 1, 1024, 1024 );
        DialogUtils2.styleWindow(0, DialogUtils2.setContent(dialog, R.layout.pop_contact_source_i_layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT), dialog, Gravity.CENTER, 16);

        closeButton = (ImageButton) dialog.getWindow().findViewById(R.id.close_popup);
        TextView textView = (TextView) dialog.getWindow().findViewById(R.id.description);
        contactsList = (RecyclerView) dialog.getWindow().findViewById(R.id.contacts_info_list);
        progressBar =  (ProgressBar) dialog.getWindow().findViewById(R.id.comments_progress);
        // If adapter setup throws, adapter stays null and the list stays empty. The close button
        // and the task below are still set up.
        try {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);


            contactsList.setLayoutManager(layoutManager);

            MultiTypeAdapter3 contactsAdapter = new MultiTypeAdapter3(1);
            contactsAdapter.items = this.items;
            contactsAdapter.activity = getActivity();
            adapter = contactsAdapter;
            contactsList.setAdapter(contactsAdapter);
        } catch (Exception s)
        {}


        // Close uses ActionClickListener with code 28, not DialogDismissListener as several other
        // popups do.
        closeButton.setOnClickListener(new ActionClickListener(this, 28));

        // Started last, so contactsList, progressBar, items and adapter are all assigned before
        // the task is queued. The empty String array is its argument list.
        new DialogFragmentTask(this, 1).executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
        return dialog;
    }


}
