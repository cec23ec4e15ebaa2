package cz.o2.o2tw.data.livedata;

import java.util.List;

/**
 * {@link LiveResource} for a list of items
 * @param <T> Type of the item in the list
 */
public abstract class ListResource<T> extends LiveResource<List<? extends T>>{

}
