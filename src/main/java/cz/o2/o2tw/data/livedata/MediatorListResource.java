package cz.o2.o2tw.data.livedata;

import java.util.List;

/**
 * {@link MediatorResource} for a list of items
 * @param <T> Type of the item in the list
 */
public abstract class MediatorListResource<T> extends MediatorResource<List<? extends T>>{

}
