/*
 * Dialog that shows the result of pinging one address. The factory method stores the address in
 * the arguments. onCreate builds the view model through a custom factory that reads the address
 * back, and the view model starts the ping as soon as it is constructed. Once the view exists, an
 * observer waits for the ping result, hides the progress indicator and shows either the success
 * panel or the failure panel, each with a button that dismisses the dialog.
 */
package ir.jalderia.tncFramework;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.jalderia.tncFramework.base.BaseDialog;
import ir.jalderia.tncFramework.databinding.DialogTestConnectionBinding;

public class ConnectionTestDialog extends BaseDialog<DialogTestConnectionBinding> {

    /**
     * Argument key that carries the address from getConnectionDialogInstance to the view model
     * factory.
     */
    private static final String PING_IP_STR = "PING_IP_STR";
    ConnectionTestDialogVM viewModel;
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the dialog.
     */
    private final Handler handler = new Handler();

    public static ConnectionTestDialog getConnectionDialogInstance(String ip) {
        Bundle args = new Bundle();
        args.putString(PING_IP_STR, ip);

        ConnectionTestDialog connectionTestDialog = new ConnectionTestDialog();
        connectionTestDialog.setArguments(args);
        return connectionTestDialog;
    }

    @Override
    protected DialogTestConnectionBinding createBindingInstance() {
        return DialogTestConnectionBinding.inflate(getLayoutInflater());
    }

    @Override
    protected int getDialogIcon() {
        return 0;
    }

    @Override
    protected String getDialogTitle() {
        return getString(R.string.str_connect_to_server_test_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keyed to this fragment's own ViewModelStore, so while that store is kept, a recreated
        // view reuses the existing view model instead of starting a second ping.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // The address is read from the arguments here, so they must contain PING_IP_STR,
                // which getConnectionDialogInstance puts in.
                String ip = getArguments().getString(PING_IP_STR);
                if (modelClass.isAssignableFrom(ConnectionTestDialogVM.class)) {
                    //noinspection unchecked
                    return (T) new ConnectionTestDialogVM(ip);
                }
                throw new IllegalArgumentException("Unknown View model instance");
            }
        }).get(ConnectionTestDialogVM.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setObservers();

    }

    private void setObservers() {
        viewModel.getIsPingOk().observe(getViewLifecycleOwner(), isPingOk -> {
            try {
                // Blocks until the ping thread has ended; an interruption is ignored and the
                // update still goes ahead.
                viewModel.getThread().join();
            } catch (InterruptedException ex) {
            }
            handler.post(() -> {
                getBinding().pingProgress.setVisibility(View.GONE);
                // The progress view is hidden in both cases, and the OK button of each panel
                // dismisses the dialog.
                if (isPingOk) {
                    getBinding().pingOkLayout.getRoot().setVisibility(View.VISIBLE);
                    getBinding().pingOkLayout.pingBtnOk.setOnClickListener(v -> dismiss());
                } else {
                    getBinding().pingFailLayout.getRoot().setVisibility(View.VISIBLE);
                    getBinding().pingFailLayout.pingBtnOk.setOnClickListener(v -> dismiss());
                }
            });
        });
    }

}
