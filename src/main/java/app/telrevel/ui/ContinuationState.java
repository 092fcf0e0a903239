/*
 * Serves as the suspension frame for WardrobeViewModel.buildClotheUiState. Its public fields are
 * slots that function can fill and read across re-entries. resume records the value it is given
 * and calls the function again with this frame.
 */
package app.telrevel.ui;

import com.calvoza.telrevel.data.model.Filter;
import com.calvoza.telrevel.data.model.SourceType;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import async.ResumeCallback;
import continuation.ContinuationFrame;
import unnamed.WardrobeViewModel;

public final class ContinuationState extends ContinuationFrame {
    public int signature;
    public Object result;
    public WardrobeViewModel owner;
    public Object first;
    public Object second;
    public Collection collection;
    public List items;
    public int index;
    public int count;
    public Iterator iterator;
    public Collection itemCollection;
    public int total;
    public int page;
    public FilterResult state;
    public String label;
    public Object value;
    public Filter filter;
    public SourceType sourceType;
    public String text;
    public final WardrobeViewModel viewModel;

    public ContinuationState(WardrobeViewModel viewModel, ResumeCallback e) {
        super(e);
        this.viewModel = viewModel;
    }

    @Override
    public final Object resume(Object o) {
        this.result = o;
        // OR-ing Integer.MIN_VALUE sets only the top bit of signature and leaves the lower bits
        // intact, so 2 becomes 0x80000002.
        this.signature |= Integer.MIN_VALUE;
        // Every other argument is null, so on re-entry the function's inputs come from this frame
        // and its viewModel.
        return WardrobeViewModel.buildClotheUiState(viewModel, null, null, null, null, null, this);
    }
}
