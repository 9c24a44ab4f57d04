/*
 * Shows a bottom-sheet editor for a post comment that reuses the comment dialog's layout, with
 * @mention suggestions and link formatting. onCreateDialog rebuilds mentions from the stored HTML
 * with parseMentions, shows the rendered text, and wires a MultiTextWatcher and
 * EditCommentClickListener. mentions is the shared state: parseMentions refills it, addMention
 * appends each pick, and formatText turns matching @names into links and wraps hashtags in links,
 * keeping the HTML in lastText. reloadSuggestions clears the suggestions list and replaces the
 * DialogFragmentTask. onCreateDialog must run before hideSuggestions, addMention or formatText,
 * which use its views.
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
import com.example.hmo.bns.adapters.PostCommentAdapter;
import com.example.hmo.bns.models.PostComment;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.BackgroundTask4;
import unnamed.DialogFragmentTask;
import unnamed.EditCommentClickListener;
import unnamed.Mention;
import unnamed.ContentListAdapter;
import unnamed.DialogUtils2;
import unnamed.MultiTextWatcher;

public class pop_edit_post_comment extends DialogFragment
{
    /** COMMENT **/
    public EditText           editText;
    public Button             cancelButton, submitButton;
    public PostCommentAdapter commentBinder;
    /**
     * Must be set before the dialog is created; when it is null, onCreateDialog dismisses without
     * building views.
     */
    public PostComment        postComment;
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

    public static void reloadSuggestions(pop_edit_post_comment frag)
    {
        try
        {
            frag.suggestions.clear();

            // Before the first call loader is null, so cancel throws; the catch lets the new task
            // start, and suggestions was cleared first.
            frag.loader.cancel(true);
        }
        catch (Exception ignored) {}

        frag.loader = new DialogFragmentTask(frag, 3);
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
        // Recorded before the text changes, so the mention stays listed even if the edit fails.
        Mention tag = new Mention();
        tag.url   = url;
        tag.name = name.toLowerCase().replace(" ", "");
        mentions.add(tag);
        try
        {
            // On an empty box charAt(-1) throws, and the catch leads to the empty check below.
            // With "hi @" the '@' is cut and the link is appended: "hi <a href='u'>@JohnDoe</a> ".
            if (editText.getText().toString().charAt(editText.getText().toString().length() - 1) == '@')
            {
                editText.setText(editText.getText().toString().substring(0, editText.getText().toString().length() - 1));

                editText.setText(editText.getText().toString() + "<a href=\'" + url + "\'>@" + name.replace(" ", "") + "</a> ");
            }
            else
            {
                // Text after the last '@', or empty when there is none.
                String tmp = editText.getText().toString().contains("@") ? editText.getText().toString().split("@")[editText.getText().toString().split("@").length - 1] : "";

                if (!tmp.isEmpty())
                {
                    // A space after the last '@' means no name is being typed, so the link is
                    // appended. Otherwise "hi @jo" gives tmp "jo", and everything from
                    // lastIndexOf("@jo") on is replaced by the link.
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

        // toString drops spans, so earlier links are plain @names here; only the new anchor
        // renders as a link until formatText relinks the rest.
        editText.setText(Html.fromHtml(editText.getText().toString()));

        editText.setSelection(editText.getText().length());
    }

    // Turns known @mentions and #hashtags into HTML links, keeps the HTML and shows it rendered
    public static void formatText(pop_edit_post_comment frag)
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
                    for (int x = 0 ; x < frag.mentions.size() ; x++)
                    {
                        // names keeps the typed case for the replace, while the test lowercases it
                        // to fit the stored names; a name found twice is kept once.
                        if (frag.mentions.get(x).name.replace(" ", "").equals(m.group(1).toLowerCase()) && !names.contains(m.group(1)))
                        {
                            names.add(m.group(1));
                        }
                    }
                }

                // Fewer matched names than mentions: each name is searched among all mentions.
                // Otherwise each mention is searched among the matched names.
                if (names.size() < frag.mentions.size())
                {
                    // Example: bob picked twice gives mentions [bob, bob], and the text "@bob"
                    // gives names ["bob"]. Since 1 is below 2, this branch runs once for "bob".
                    for (int x = 0 ; x < names.size() ; x++)
                    {
                        for (int y = 0 ; y < frag.mentions.size() ; y++)
                        {
                            if (frag.mentions.get(y).name.replace(" ", "").equals(names.get(x).toLowerCase()))
                            {
                                // Every occurrence of this @name is replaced, once.
                                frag.editText.setText(frag.editText.getText().toString().replace("@" + names.get(x), "<a href='" + frag.mentions.get(y).url + "'>" + "@" + frag.mentions.get(y).name + "</a>"));
                                break;
                            }
                        }
                    }
                }
                else
                {
                    // Example: mentions [bob] and the text "@bob hi" give names ["bob"]. Since 1
                    // is not below 1, this branch runs, and bob's URL replaces "@bob".
                    for (int x = 0 ; x < frag.mentions.size() ; x++)
                    {
                        for (int y = 0 ; y < names.size() ; y++)
                        {
                            if (frag.mentions.get(x).name.replace(" ", "").equals(names.get(y).toLowerCase()))
                            {
                                // The link text uses the stored lowercase name, while the searched
                                // text uses the typed one.
                                frag.editText.setText(frag.editText.getText().toString().replace("@" + names.get(y), "<a href='" + frag.mentions.get(x).url + "'>" + "@" + frag.mentions.get(x).name + "</a>"));
                                break;
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ignored) {}

        /** HASHTAGS **/
        try
        {
            // Hashtags are matched over the current text, which may already hold mention anchors.
            Pattern p = Pattern.compile("#(\\S+)");

            Matcher m = p.matcher(frag.editText.getText().toString());

            ArrayList<String> tags = new ArrayList<>();

            while (m.find())
            {
                // Duplicates are kept; the list only decides whether any replacement happens.
                tags.add(m.group(1));
            }

            if (tags.size() > 0)
            {
                // replaceAll resets the matcher and rewrites every match of its input in one pass,
                // with $1 as the captured tag. So "#news!" becomes a link for "news!", and
                // repeated tags need no separate pass.
                frag.editText.setText(m.replaceAll("<font color:'#0474be'>" + "<a  href='#$1'>" + "#$1" + "</a></font>"));
            }
        }
        catch (Exception ignored) {}

        // lastText keeps the HTML source while the box shows it rendered.
        frag.lastText = frag.editText.getText().toString();

        frag.editText.setText(Html.fromHtml(frag.lastText));
    }

    // Rebuilds the mention list from the links in the stored comment HTML
    public final void parseMentions(String text)
    {
        try {mentions.clear();}catch (Exception ignored){}

        SpannableStringBuilder sb = new SpannableStringBuilder(Html.fromHtml(text));

        // Spans come from the rendered text and names from the raw HTML, and the loop pairs them
        // by position.
        URLSpan[] urls = sb.getSpans(0, Html.fromHtml(text).length(), URLSpan.class);

        Pattern p = Pattern.compile("@(\\S+)");

        Matcher m = p.matcher(text);

        ArrayList<String> names = new ArrayList<>();

        while (m.find())
        {
            // Only a name that ends in a closing tag counts: "<a href='u'>@bob</a> hi" yields
            // "bob", while a plain "@ann " does not.
            if (m.group(1).contains("</a>"))
                names.add(m.group(1).replace("</a>", ""));
        }

        try
        {
            int x = 0;

            // Pairs the nth mention link span with the nth name; hashtag spans are skipped. Once
            // names run out, get(x) throws and later spans are dropped.
            for(URLSpan span : urls)
            {
                // Hashtag links are recognised by a URL starting with '#', which is how formatText
                // writes them.
                if (span.getURL().startsWith("#"))
                    continue;

                Mention tag = new Mention();

                tag.url = span.getURL();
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
        if (postComment == null)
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

        // Uses the same layout and view ids as the comment dialog.
        DialogUtils2.applyWindowStyle(0, DialogUtils2.setContentLayout(dialog, R.layout.pop_edit_comment, -1, -1), dialog, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 16);

        // The dialog window asks for the keyboard, which goes with the window.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        editText = dialog.findViewById(R.id.dialog_add_element_box);

        cancelButton = dialog.findViewById(R.id.dialog_add_element_cancel);
        submitButton = dialog.findViewById(R.id.dialog_add_element_submit);

        recyclerView = dialog.findViewById(R.id.dialog_add_element_suggestions);

        progressBar = dialog.findViewById(R.id.mention_progress_bar);

        clearButton = dialog.findViewById(R.id.dialog_add_element_clear);

        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        submitButton.setAlpha(0.3F);
        submitButton.setClickable(false);
        submitButton.setEnabled(false);

        try
        {
            StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

            recyclerView.setLayoutManager(layout);

            // The fragment fills the ninth argument slot, whereas the comment dialog passes itself
            // in the seventh.
            adapter = new ContentListAdapter(suggestions, getActivity(), null, 0, null, null, null,  null, this, null);

            recyclerView.setAdapter(adapter);
        }
        catch (Exception ignored){}

        try
        {
            // Runs on the stored HTML, because the box only ever receives the rendered text, which
            // has no anchor source.
            parseMentions(postComment.getComment());
        }
        catch (Exception e) {}

        try
        {
            editText.setText(Html.fromHtml(postComment.getComment()));

            editText.setSelection(editText.getText().length());
        }
        catch (Exception ignored) {}

        // Added after the initial setText, so loading the comment does not reach the watcher.
        editText.addTextChangedListener(new MultiTextWatcher(this, 15));

        // Both buttons share EditCommentClickListener and are told apart by the second argument.
        cancelButton.setOnClickListener(new EditCommentClickListener(this, 0));

        submitButton.setOnClickListener(new EditCommentClickListener(this, 1));

        if (!getActivity().isFinishing())
            dialog.show();

        return dialog;
    }
}
