// Stand-in for Play Core's in-app-update component (managerProvider gives the one update manager).
package update;

import androidx.emoji2.text.m_2;

import java.util.function.Supplier;

public final class UpdateComponent {
    public final Supplier<UpdateManager> managerProvider;

    public UpdateComponent(m_2 module) {
        UpdateManager manager = new UpdateManager(module.context);
        managerProvider = () -> manager;
    }
}
