/*
 * Working replacement for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.chad.library.adapter.base,
 * 2.9.x API), written from the app's calls; not the library maker's code. Binds each item of the list it is given
 * (kept by reference) through convert() into RecyclerView rows, with item / child / long click listeners, footer
 * views as a real last row, load-more calls and expandAll() for expandable items.
 */
package com.chad.library.adapter.base;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.entity.IExpandable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** view type of the footer row; far from the small types that multi-item adapters use */
    static final int FOOTER_VIEW = 0x7fff0333;

    private final int mLayoutResId;
    private List<T> mData;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    // 加载更多
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoading;
    private boolean mLoadEnd;
    private Handler mHandler;

    // footer 行：一个纵向 LinearLayout，装所有 footer view
    private LinearLayout mFooterLayout;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** binds one item into its row */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    // ---------------------------------------------------------------- rows

    @Override
    public int getItemCount() {
        // Counts only the data rows and the footer row; this stub never adds the load-more row
        // that the library appends while load more is on. There the next page is asked for when
        // that row is bound; here it is asked for when the last data item is bound.
        return mData.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mData.size()) {
            return FOOTER_VIEW;
        }
        return getDefItemViewType(position);
    }

    /** view type of a data row; multi-item adapters override it */
    int getDefItemViewType(int position) {
        return 0;
    }

    /** layout of a data row of the given view type */
    int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW) {
            ViewParent old = mFooterLayout.getParent();
            if (old instanceof ViewGroup) {
                ((ViewGroup) old).removeView(mFooterLayout);
            }
            K holder = createBaseViewHolder(mFooterLayout);
            holder.setAdapter(this);
            return holder;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        final K holder = createBaseViewHolder(view);
        holder.setAdapter(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION) {
                    return mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
                }
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == FOOTER_VIEW) {
            return;
        }
        convert(holder, mData.get(position));
        if (position == mData.size() - 1) {
            autoLoadMore();
        }
    }

    /** K of the subclass when it is a subclass of BaseViewHolder, else BaseViewHolder itself */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> type = findHolderClass();
        if (type != null && type != BaseViewHolder.class) {
            try {
                if (type.isMemberClass() && !Modifier.isStatic(type.getModifiers())) {
                    // 非静态内部类：外部类实例就是这个 adapter（或其外层）
                    Constructor<?> c = type.getDeclaredConstructor(type.getEnclosingClass(), View.class);
                    c.setAccessible(true);
                    return (K) c.newInstance(this, view);
                }
                Constructor<?> c = type.getDeclaredConstructor(View.class);
                c.setAccessible(true);
                return (K) c.newInstance(view);
            } catch (Exception e) {
                // This stub throws when the holder class cannot be built from a View, unlike the
                // library, which catches the failure and falls back to a plain BaseViewHolder.
                throw new IllegalStateException("cannot create " + type.getName() + "(View)", e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    /** resolves the class bound to K walking up from the concrete adapter class */
    private Class<?> findHolderClass() {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> c = getClass();
        while (c != null && c != BaseQuickAdapter.class) {
            Type sup = c.getGenericSuperclass();
            Class<?> raw = sup instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) sup).getRawType() : (Class<?>) sup;
            if (sup instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    Type a = args[i];
                    while (a instanceof TypeVariable && bound.containsKey(a)) {
                        a = bound.get(a);
                    }
                    bound.put(vars[i], a);
                }
            }
            c = raw;
        }
        Type k = bound.get(BaseQuickAdapter.class.getTypeParameters()[1]);
        if (k instanceof ParameterizedType) {
            k = ((ParameterizedType) k).getRawType();
        }
        if (k instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) k)) {
            return (Class<?>) k;
        }
        return null;
    }

    // ---------------------------------------------------------------- footer

    private boolean hasFooter() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0;
    }

    public int addFooterView(View footer) {
        boolean had = hasFooter();
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (footer.getParent() == mFooterLayout) {
            // 已经加过，不重复加
            return mFooterLayout.indexOfChild(footer);
        }
        mFooterLayout.addView(footer);
        if (!had) {
            notifyItemInserted(mData.size());
        }
        return mFooterLayout.getChildCount() - 1;
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    // ---------------------------------------------------------------- load more

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** binding the last item then asks the listener for the next page (posted, outside the layout pass) */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoading = false;
        mLoadEnd = false;
    }

    /** the page asked for is in: the next bind of the last item may ask again */
    public void loadMoreComplete() {
        mLoading = false;
    }

    /** no more pages: stops the calls until notifyLoadMoreToLoading() */
    public void loadMoreEnd() {
        mLoading = false;
        mLoadEnd = true;
    }

    /** turns load-more back on (also after loadMoreEnd) */
    public void notifyLoadMoreToLoading() {
        mLoading = false;
        mLoadEnd = false;
    }

    private void autoLoadMore() {
        if (mLoadMoreListener == null || mLoading || mLoadEnd) {
            return;
        }
        mLoading = true;
        Runnable call = new Runnable() {
            @Override
            public void run() {
                if (mLoadMoreListener != null && !mLoadEnd) {
                    mLoadMoreListener.onLoadMoreRequested();
                }
            }
        };
        if (mRecyclerView != null) {
            mRecyclerView.post(call);
        } else {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            mHandler.post(call);
        }
    }

    // ---------------------------------------------------------------- expandable

    /** puts the sub items of every expandable item (and theirs) right after it */
    @SuppressWarnings("unchecked")
    public void expandAll() {
        for (int i = mData.size() - 1; i >= 0; i--) {
            Object item = mData.get(i);
            if (item instanceof IExpandable) {
                List<T> subs = new ArrayList<>();
                collectExpanded((IExpandable) item, subs);
                mData.addAll(i + 1, subs);
            }
        }
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private void collectExpanded(IExpandable item, List<T> out) {
        if (item.isExpanded()) {
            return; // 已展开的子项已在列表里
        }
        item.setExpanded(true);
        List<?> subs = item.getSubItems();
        if (subs == null) {
            return;
        }
        for (Object sub : subs) {
            out.add((T) sub);
            if (sub instanceof IExpandable) {
                collectExpanded((IExpandable) sub, out);
            }
        }
    }
}
