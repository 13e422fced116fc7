/*
 * Feeds each emitted Resource into one LoginViewModel state holder, chosen by the index fixed at
 * construction. Every branch completes without suspending by returning Unit.
 */
package app.login;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.ui.component.login.LoginViewModel;

public final class LoginObserver implements FlowCollector {
    public final LoginViewModel loginViewModel;
    public final int index;
    public LoginObserver(LoginViewModel loginViewModel, int i) {
        this.index = i;
        this.loginViewModel = loginViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Resource resource;
        // Index 0 writes pendingState and 1 writes unusedState. Indices 2, 3 and any other value
        // all write loginResponse, so observers built with those indices share one target.
        switch (this.index) {
            case 0:
                // A value that is not a Resource fails this cast with ClassCastException before
                // any state changes.
                resource = (Resource) obj;
                this.loginViewModel.pendingState.setValue(resource);
                return Unit.INSTANCE;
            case 1:
                resource = (Resource) obj;
                this.loginViewModel.unusedState.setValue(resource);
                return Unit.INSTANCE;
            case 2:
                resource = (Resource) obj;
                this.loginViewModel.loginResponse.setValue(resource);
                return Unit.INSTANCE;
            case 3:
                resource = (Resource) obj;
                this.loginViewModel.loginResponse.setValue(resource);
                return Unit.INSTANCE;
            default:
                resource = (Resource) obj;
                this.loginViewModel.loginResponse.setValue(resource);
                return Unit.INSTANCE;
        }
    }
}
