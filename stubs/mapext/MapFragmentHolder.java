// Stand-in for android-maps-extensions' MapHolder: the fragment and, once made, its extended map.
package mapext;

public final class MapFragmentHolder {
    public Object map;
    public final Object fragment;

    public MapFragmentHolder(Object fragment) {
        this.fragment = fragment;
    }
}
