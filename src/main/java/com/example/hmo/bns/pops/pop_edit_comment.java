/*
 * Shows a bottom-sheet dialog for editing an existing comment, whose text is stored as HTML, with
 * @mention suggestions and link formatting. onCreateDialog builds the window and views, rebuilds
 * mentions from the stored HTML with parseMentions, then shows the rendered text and hands typing
 * to a MultiTextWatcher and the buttons to DialogClickListener2. The mentions list is the shared
 * state: parseMentions refills it, addMention appends each picked user, and formatText reads it to
 * turn plain @names back into links, keeping the HTML in lastText. reloadSuggestions clears the
 * suggestions list behind the adapter and swaps in a new DialogFragmentTask. onCreateDialog must
 * run before hideSuggestions, addMention or formatText, which use the views it assigns.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.adapters.CommentAdapter;
import com.example.hmo.bns.models.Comment;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.BackgroundTask4;
import unnamed.DialogClickListener2;
import unnamed.DialogFragmentTask;
import unnamed.Mention;
import unnamed.ContentListAdapter;
import unnamed.DialogUtils2;
import unnamed.MultiTextWatcher;

public class pop_edit_comment extends DialogFragment
{
    /** COMMENT **/
    public EditText            editText;
    public Button              cancelButton, submitButton;
    public CommentAdapter    commentBinder;
    /**
     * Must be set before the dialog is created; when it is null, onCreateDialog dismisses at once
     * without building any views.
     */
    public com.example.hmo.bns.models.Comment         comment;
    /** SUGGESTIONS **/
    public final ArrayList suggestions = new ArrayList<>();
    public ProgressBar    progressBar;
    public ContentListAdapter adapter;
    public RecyclerView       recyclerView;
    public ImageButton        clearButton;
    /** MENTIONS **/
    public String                     lastText;
    public final ArrayList<Mention> mentions     = new ArrayList<>();
    public DialogFragmentTask loader;
    public String             query     = "";

    public static void reloadSuggestions(pop_edit_comment frag)
    {
        try
        {
            frag.suggestions.clear();

            // Before the first call loader is still null, so cancel throws; the catch lets the new
            // task start anyway, and suggestions was already cleared before the throw.
            frag.loader.cancel(true);
        }
        catch (Exception ignored) {}

        frag.loader = new DialogFragmentTask(frag, 2);
        frag.loader.executeOnExecutor(BackgroundTask4.defaultExecutor, new String[0]);
    }

    public final void hideSuggestions()
    {
        recyclerView.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
    }

    // Inserts a link for the picked mention, replacing a partly typed @name if there is one
    public final void addMention(String name, String url)
    {
        // The mention is recorded before the text changes, so it stays listed even if the edit
        // below fails.
        Mention tag = new Mention();
        tag.url   = url;
        tag.name = name.toLowerCase().replace(" ", "");
        mentions.add(tag);
        try
        {
            // An empty box makes charAt(-1) throw, and the catch leads to the empty check below.
            // With "hi @" the '@' is cut and the link is appended, giving "hi <a
            // href='u'>@JohnDoe</a> ".
            if (editText.getText().toString().charAt(editText.getText().toString().length() - 1) == '@')
            {
                editText.setText(editText.getText().toString().substring(0, editText.getText().toString().length() - 1));

                editText.setText(editText.getText().toString() + "<a href=\'" + url + "\'>@" + name.replace(" ", "") + "</a> ");
            }
            else
            {
                // Text after the last '@', or empty if it has none.
                String tmp = editText.getText().toString().contains("@") ? editText.getText().toString().split("@")[editText.getText().toString().split("@").length - 1] : "";

                if (!tmp.isEmpty())
                {
                    // A space after the last '@' means no name is being typed there, so the link
                    // is simply appended. Without one the partial name is cut: "hi @jo" gives tmp
                    // "jo", and everything from lastIndexOf("@jo") on is replaced by the link.
                    if (tmp.contains(" "))
                        editText.setText(editText.getText().toString() + "<a href=\'" + url + "\'>@" + name.replace(" ", "") + "</a> ");
                    else
                        editText.setText(editText.getText().toString().substring(0, editText.getText().toString().lastIndexOf("@" + tmp)) + "<a href=\'" + url + "\'>@" + name.replace(" ", "") + "</a> ");
                }
                else
                    editText.setText(editText.getText().toString() + "<a href=\'" + url + "\'>@" + name.replace(" ", "") + "</a> ");
            }
        }
        catch (Exception ignored) {}

        if (editText.getText().toString().isEmpty())
            editText.setText(editText.getText().toString() + "<a href=\'" + url + "\'>@" + name.replace(" ", "") + "</a> ");

        hideSuggestions();

        // toString drops spans, so earlier mention links are plain @names here and only the new
        // anchor is HTML. Rendering makes it a link, and formatText relinks the rest from
        // mentions.
        editText.setText(Html.fromHtml(editText.getText().toString()));

        editText.setSelection(editText.getText().length());
    }

    // Turns known @mentions and #hashtags into HTML links, keeps the HTML and shows it rendered
    public static void formatText(pop_edit_comment frag)
    {
        try
        {
            if (frag.mentions.size() > 0)
            {
                // \S+ runs to the next whitespace, so "@bob," captures "bob," and matches no
                // mention named "bob".
                Pattern p = Pattern.compile("@(\\S+)");

                Matcher m = p.matcher(frag.editText.getText().toString());

                ArrayList<String> names = new ArrayList<>();

                while (m.find())
                {
                    // names keeps the typed case so that the later replace finds the text as
                    // written, while the test lowercases it to fit the stored names.
                    for (int x = 0 ; x < frag.mentions.size() ; x++)
                    {
                        // A name typed twice is added to names once.
                        if (frag.mentions.get(x).name.replace(" ", "").equals(m.group(1).toLowerCase()) && !names.contains(m.group(1)))
                        {
                            names.add(m.group(1));
                        }
                    }
                }

                // Each name is looked up among all mentions and replaced once, with the first
                // mention that matches it.
                for (int x = 0 ; x < names.size() ; x++)
                {
                    for (int y = 0 ; y < frag.mentions.size() ; y++)
                    {
                        if (frag.mentions.get(y).name.replace(" ", "").equals(names.get(x).toLowerCase()))
                        {
                            // String.replace swaps every literal "@Name" at once, and the link
                            // text uses the stored name, so "@Bob" shows as "@bob".
                            frag.editText.setText(frag.editText.getText().toString().replace("@" + names.get(x), "<a href='" + frag.mentions.get(y).url + "'>" + "@" + frag.mentions.get(y).name + "</a>"));
                            break;
                        }
                    }
                }
            }
        }
        catch (Exception ignored) {}

        /** HASHTAGS **/
        try
        {
            Pattern p = Pattern.compile("#(\\S+)");

            Matcher m = p.matcher(frag.editText.getText().toString());

            ArrayList<String> tags = new ArrayList<>();

            while (m.find())
            {
                // A repeated tag is listed once, since one replaceAll below covers all its
                // occurrences.
                if (!tags.contains(m.group(1)))
                    tags.add(m.group(1));
            }

            for (int x = 0 ; x < tags.size() ; x++)
            {
                // Pattern.quote makes the tag literal, and (?!\S) accepts it only before
                // whitespace or the end, so with "#a #ab" the pass for "a" leaves "#ab" alone.
                // quoteReplacement keeps any '$' or '\' in the tag literal.
                frag.editText.setText(frag.editText.getText().toString().replaceAll("#" + Pattern.quote(tags.get(x)) + "(?!\\S)", Matcher.quoteReplacement("<font color:'#0474be'>" + "<a  href='#" + tags.get(x) + "'>" + "#" + tags.get(x) + "</a></font>")));
            }
        }
        catch (Exception ignored) {}

        // lastText keeps the HTML source, and the box then shows its rendered form.
        frag.lastText = frag.editText.getText().toString();

        frag.editText.setText(Html.fromHtml(frag.lastText));
    }

    // Rebuilds the mention list from the links in the stored comment HTML
    public final void parseMentions(String text)
    {
        try {mentions.clear();}catch (Exception ignored){}

        // Spans are read from the rendered text and names from the raw HTML, and the loop below
        // pairs the two by position.
        SpannableStringBuilder sb = new SpannableStringBuilder(Html.fromHtml(text));

        URLSpan[] urls = sb.getSpans(0, Html.fromHtml(text).length(), URLSpan.class);

        Pattern p = Pattern.compile("@(\\S+)");

        Matcher m = p.matcher(text);

        ArrayList<String> names = new ArrayList<>();

        while (m.find())
        {
            // Only a name that runs straight into a closing tag counts: "<a href='u'>@bob</a> hi"
            // yields "bob", while a plain "@ann " is ignored.
            if (m.group(1).contains("</a>"))
                names.add(m.group(1).replace("</a>", ""));
        }

        try
        {
            int x = 0;

            for(URLSpan span : urls)
            {
                // Hashtag links are not mentions.
                if (sb.charAt(sb.getSpanStart(span)) == '#')
                    continue;

                Mention tag = new Mention();

                tag.url = span.getURL();
                // When there are fewer names than mention spans, get throws, and the catch keeps
                // the mentions added so far.
                tag.name = names.get(x).toLowerCase().replace(" ", "");

                mentions.add(tag);

                x++;
            }
        }
        catch (Exception ignored){}
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // A plain Dialog is returned so that the framework still receives one while the fragment
        // dismisses itself.
        if (comment == null)
        {
            setShowsDialog(false);

            dismissAllowingStateLoss();

            return new Dialog(getActivity());
        }

        Dialog dialog = new Dialog(getActivity());

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        DialogUtils2.copyAttributes(dialog, params);

        params.windowAnimations = R.style.BottomSheetAnimation;

        DialogUtils2.applyWindowFlags(dialog, params, 1, 1024, 1024);

        DialogUtils2.applyWindowStyle(0, DialogUtils2.setContentLayout(dialog, R.layout.pop_edit_comment, -1, -1), dialog, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 16);

        // Opens the keyboard with the dialog window, which takes it away when it goes.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        editText = dialog.findViewById(R.id.dialog_add_element_box);

        cancelButton = dialog.findViewById(R.id.dialog_add_element_cancel);
        submitButton = dialog.findViewById(R.id.dialog_add_element_submit);

        recyclerView = dialog.findViewById(R.id.dialog_add_element_suggestions);

        progressBar = dialog.findViewById(R.id.mention_progress_bar);

        clearButton = dialog.findViewById(R.id.dialog_add_element_clear);

        try
        {
            StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

            recyclerView.setLayoutManager(layout);

            adapter = new ContentListAdapter(suggestions, getActivity(), null, 0, null, null, this,  null, null, null);

            recyclerView.setAdapter(adapter);
        }
        catch (Exception ignored){}

        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        try
        {
            submitButton.setAlpha(0.3F);
            submitButton.setClickable(false);
            submitButton.setEnabled(false);
        }
        catch (Exception ignored) {}

        // Runs on the stored HTML, because the box only ever receives the rendered text, which has
        // no anchor source.
        try {parseMentions(comment.getComment());}catch (Exception ignored){}

        try
        {
            editText.setText(Html.fromHtml(comment.getComment()));

            editText.setSelection(editText.getText().length());
        }
        catch (Exception ignored) {}

        // Added after the initial setText, so loading the comment does not reach the watcher.
        editText.addTextChangedListener(new MultiTextWatcher(this, 13));

        // Both buttons share DialogClickListener2 and are told apart by the second argument.
        cancelButton.setOnClickListener(new DialogClickListener2(this, 0));

        submitButton.setOnClickListener(new DialogClickListener2(this, 1));

        if (!getActivity().isFinishing())
            dialog.show();

        return dialog;
    }
}
