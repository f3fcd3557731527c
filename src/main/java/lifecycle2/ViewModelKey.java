/*
 * Pairs a key class with a factory. The constructor always takes the factory from the static field
 * J_2.d, so every key shares that one instance.
 */
package lifecycle2;

import a3.ViewModelFactory;

import androidx.lifecycle.J_2;

public final class ViewModelKey {
    public final ViewModelFactory factory;
    public final Class keyClass;

    public ViewModelKey(Class keyClass) {
        J_2 defaultViewModelFactory = J_2.d;
        this.keyClass = keyClass;
        this.factory = defaultViewModelFactory;
    }
}
