/*
 * Shows a full-height bottom sheet that lists phone country codes, with a search field and a clear
 * button. onCreate fetches the WorkerHolder instance for the host activity into countryCodes.
 * onViewCreated then expands the sheet and wires the list, its PhoneCodesAdapter, the search
 * watcher and the clear button to helper objects. Last, it starts an ActionTask2 on
 * BackgroundTask4's executor. The adapter callback, the text watcher and the task are each handed
 * this fragment, so they work through its public fields.
 */
package com.example.hmo.bns.phones;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.ActionTask2;
import unnamed.BackgroundTask4;
import unnamed.CallbackDispatcher2;
import unnamed.NoOpClickListener;
import unnamed.PhoneCodesAdapter;
import unnamed.MultiTask2;
import unnamed.MultiTextWatcher;
import unnamed.WorkerHolder;

public class PhoneCodesDialogFragment extends BottomSheetDialogFragment {

    public WorkerHolder countryCodes;
    public MultiTask2 pendingRequest;
    public RecyclerView codesList;
    public PhoneCodesAdapter codesAdapter;
    public TextInputLayout searchLayout;
    public View clearSearch;
    public BottomSheetBehavior bottomSheetBehavior;
    public ProgressBar progressBar;

    public PhoneCodesDialogFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_codes, container, false);
        return view;


    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


         // The view's parent is the bottom-sheet container that carries the behavior. The sheet
         // opens expanded, and skipCollapsed makes a drag down hide it instead of stopping at the
         // collapsed height.
         bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setSkipCollapsed(true);

        View sheetView = requireDialog().findViewById(R.id.design_bottom_sheet);
        // A minimum height equal to the full display height makes the expanded sheet fill the
        // screen.
        sheetView.setMinimumHeight(Resources.getSystem().getDisplayMetrics().heightPixels);

        codesList = (RecyclerView) view.findViewById(R.id.codes_list);
        searchLayout = (TextInputLayout) view.findViewById(R.id.search_layout);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        clearSearch = view.findViewById(R.id.clear_search);
        clearSearch.setOnClickListener(new NoOpClickListener(5));
        codesAdapter = new PhoneCodesAdapter(new CallbackDispatcher2(this, 21));
        codesList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        codesList.setAdapter(codesAdapter);

        searchLayout.getEditText().addTextChangedListener(new MultiTextWatcher(this, 4));


        // Started after every field is assigned, so codesList, codesAdapter and progressBar
        // already exist for the task it is given this fragment for.
        ActionTask2 worker = new ActionTask2(this, 9);

        worker.executeOn(BackgroundTask4.executor, new Void[0]);


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onViewCreated, so countryCodes is set before the background task
        // starts.
        this.countryCodes = WorkerHolder.getInstance(this.getActivity());
    }

}
