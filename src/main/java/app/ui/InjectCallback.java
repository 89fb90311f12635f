package app.ui;

public final class InjectCallback implements c.b_2 {
    public  final HiltBaseActivity component;

    public InjectCallback(HiltBaseActivity component) {
        this.component = component;
    }

    @Override
    public final void a() {
        // inject() checks the injected flag itself, so repeated calls do nothing.
        this.component.inject();
    }
}
