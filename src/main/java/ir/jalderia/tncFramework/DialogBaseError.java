/*
 * Shows an error or result message as a dialog fragment whose code, message, optional title and
 * icon type travel in its arguments Bundle, set by one of two factories. The view is inflated
 * through view binding, and the header text and icon are chosen from those arguments once the view
 * exists. The confirm button runs an optional caller listener and then dismisses. When shown as a
 * dialog, its window is sized in onResume to the screen's smaller side minus two tenths.
 */
package ir.jalderia.tncFramework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import ir.jalderia.tncFramework.databinding.DialogBaseErrorBinding;

public class DialogBaseError extends DialogFragment
{
    private TextView txtErrorCode, txtErrorMessage;
    private CardView btnErrorConfirm;
    /**
     * Not stored in the arguments, so a recreated fragment starts with no listener until it is set
     * again.
     */
    private View.OnClickListener listener;
    private DialogType dialogType;
    private DialogBaseErrorBinding binding;

    public void setListener(View.OnClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * Used for creating {@link DialogBaseError} with code and message
     *
     * @param code    : error code
     * @param message : error message
     * @return DialogBaseError
     */
    public static DialogBaseError getInstance(String code, String message)
    {
        Bundle b = new Bundle();
        DialogBaseError f = new DialogBaseError();
        b.putString("errorCode", code);
        b.putString("errorMessage", message);
        // Values go into arguments rather than fields so the framework keeps them when the
        // fragment is recreated.
        f.setArguments(b);
        return f;
    }

    /**
     * Used for creating {@link DialogBaseError} with title, message and code
     *
     * @param title      : error title
     * @param message    : error message
     * @param code       : error code
     * @param dialogType : enum that determine dialog icon
     * @return DialogBaseError
     */
    public static DialogBaseError getInstance(String title, String message, String code,
                                              DialogType dialogType)
    {
        Bundle b = new Bundle();
        DialogBaseError f = new DialogBaseError();
        b.putString("errorCode", code);
        b.putString("errorMessage", message);
        b.putString("errorTitle", title);
        b.putSerializable("dialogType", dialogType);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NO_TITLE, theme = R.style.AppDialogTheme;
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        binding = DialogBaseErrorBinding.inflate(inflater);
        // When placed inside a layout the fragment acts as a plain view rather than a dialog, and
        // onResume then dismisses it.
        setShowsDialog(!isInLayout());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        txtErrorCode = view.findViewById(R.id.txt_error_code);
        txtErrorMessage = view.findViewById(R.id.txt_error_message);
        btnErrorConfirm = view.findViewById(R.id.btn_error_confirm);
        Bundle args = getArguments();
        String errCode = args.getString("errorCode");
        String errMsg = args.getString("errorMessage");
        String errTitle = args.getString("errorTitle");
        dialogType = (DialogType) args.getSerializable("dialogType");

        // A non-empty code is shown through str_error_code; a title is used only when the code is
        // null; otherwise a fixed literal appears. So the four-argument factory given code "" and
        // a title shows the literal, not the title, and the two-argument factory never has a
        // title.
        if (errCode != null && !errCode.isEmpty())
            txtErrorCode.setText(getString(R.string.str_error_code, errCode));
        else if (errCode == null && errTitle != null) txtErrorCode.setText(errTitle);
        else
            txtErrorCode.setText("خطا");
        setupIcon();
        txtErrorMessage.setText(errMsg);
        btnErrorConfirm.setOnClickListener(v ->
        {
            // The listener runs before dismiss, while the fragment is still attached.
            if (listener != null) listener.onClick(v);
            dismiss();
        });
    }

    private void setupIcon()
    {
        // Only SUCCESS and ERROR replace the icon; a null type or any other value keeps the
        // layout's default image.
        if (dialogType != null)
            switch (dialogType)
            {
                case SUCCESS:
                    binding.headerErrorDialog.baseIcon.setImageResource(R.drawable.ic_done);
                    break;
                case ERROR:
                    binding.headerErrorDialog.baseIcon.setImageResource(
                        R.drawable.ic_exclamation_mark);
                    break;
            }
    }

    public View getContentView()
    {
        // Null until onCreateView has inflated the binding.
        if (binding != null) return binding.contentView;
        else
            return null;
    }

    private int getSmallestWidth()
    {
        return Math.min(getResources().getDisplayMetrics().widthPixels,
            getResources().getDisplayMetrics().heightPixels);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (isInLayout())
        {
            dismiss();
        }
        else
        {
            // Integer division truncates first: with a smallest side of 1085 px, 1085/10 is 108,
            // so the width is 1085 − 216 = 869 px.
            int width = getSmallestWidth() - getSmallestWidth() / 10 * 2;
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.white_round_background);
        }
    }
}
