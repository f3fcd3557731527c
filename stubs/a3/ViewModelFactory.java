// Stand-in for the view model initializer function type of the lifecycle library: only what this app's code uses.
package a3;

public interface ViewModelFactory {
}
