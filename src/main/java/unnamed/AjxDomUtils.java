/*
 * Helpers for walking an AJX DOM tree and for reading screen metrics. Upward walks use getParent,
 * except that a list cell with no DOM parent is traced back to its list through its host view's
 * AJX context and DOM tree (getCellParent, used by findRootNode). Other walks go down one level at
 * a time, either collecting text or searching for a nav-bar title. getNodePath builds a
 * slash-separated path that stops at the nearest node with an id. The screen helpers ask the top
 * activity about the navigation bar and ask the window manager or app resources for the display
 * size.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.dom.AjxDomTree;
import com.autonavi.minimap.ajx3.dom.ajxnode.AjxContainerDomNode;
import com.autonavi.minimap.ajx3.dom.ajxnode.AjxListCell;
import com.autonavi.minimap.ajx3.dom.ajxnode.AjxScrollerDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.Container;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.widget.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class AjxDomUtils {

    /**
     * 是否有 NavigationBar
     */
    public static boolean hasNavigationBar() {
        // ImmersionBar checks whichever activity is on top at call time, so the answer can change
        // as activities switch.
        return ImmersionBar.hasNavigationBar(AMapAppGlobal.getTopActivity());
    }

    /**
     * 获取Ajx节点的根节点
     */
    public static AjxDomNode findRootNode(AjxDomNode node) {
        // A null node gives null.
        if (node == null) {
            return null;
        }
        AjxDomNode parent = node;
        // Climbs until a node reports isRoot, and returns null if the chain ends before that. List
        // cells go through getCellParent, so a cell with no DOM parent can still reach its list.
        while (parent != null && !parent.isRoot()) {
            if (parent instanceof AjxListCell) {
                parent = getCellParent((AjxListCell) parent);
            } else {
                parent = parent.getParent();
            }
        }
        return parent;
    }

    /**
     * 获取到AjxDomNode 节点中的cell父节点。
     */
    @Nullable
    public static AjxDomNode getCellParent(AjxListCell cell) {
        // The DOM parent is used when present; the host-view lookup applies only to cells that
        // have none.
        AjxDomNode ajxDomNode = cell.getParent();
        if (ajxDomNode != null) {
            return ajxDomNode;
        }
        View hostView = cell.getTempView();
        // Each link from view to property to AJX context to DOM tree may be missing, and a missing
        // link gives null. A host view that is not a ViewExtension also gives null, because
        // ajxDomNode is null at this point.
        if (hostView instanceof ViewExtension) {
            BaseProperty property = ((ViewExtension) hostView).getProperty();
            if (property == null) {
                return null;
            }
            IAjxContext context = property.getAjxContext();
            if (context == null) {
                return null;
            }
            AjxDomTree tree = context.getDomTree();
            if (tree == null) {
                return null;
            }
            // The tree finds the list that holds this cell, and AjxListUtils turns that list into
            // a DOM node.
            return AjxListUtils.toDomNode(tree.findListByCell(cell));
        }
        return ajxDomNode;
    }

    /**
     * 获取导航栏高度，没有导航栏时为 0
     */
    public static int getNavigationBarHeight() {
        // When ImmersionBar reports no bar, 0 is returned and the height is not queried.
        if (hasNavigationBar()) {
            return ImmersionBar.getNavigationBarHeight(AMapAppGlobal.getTopActivity());
        } else {
            return 0;
        }
    }

    /**
     * 根据客户端位置信息获取屏幕位置。
     */
    public static int[] getScreenLocation(View targetView) {
        int[] clientLocation = new int[2];
        // getLocationOnScreen fills x at index 0 and y at index 1, and a new two-element array is
        // returned.
        targetView.getLocationOnScreen(clientLocation);
        return new int[]{clientLocation[0], clientLocation[1]};
    }

    /**
     * 遍历获取到node的指定层级的父节点。
     */
    public static AjxDomNode getAncestor(AjxDomNode node, int depth, int maxDepth) {
        // Climbs at most maxDepth - depth levels and stops early at a node with no parent.
        // Example: with depth 0 and maxDepth 2, a node with only a parent returns that parent; if
        // a grandparent exists, it returns the grandparent. A null node returns null.
        return node != null && depth < maxDepth && node.getParent() != null ? getAncestor(node.getParent(), depth + 1, maxDepth) : node;
    }

    /**
     * 逐层收集文本
     */
    public static List<String> collectTexts(List<AjxDomNode> target, List<String> list, int i) {
        // Breadth-first: each call handles one level, appends that level's text attributes in
        // order, then recurses with all of that level's children, so the recursion goes as deep as
        // the tree. The list passed in is appended to and then returned.
        List<AjxDomNode> next = new ArrayList<>();
        if (target != null && target.size() > 0) {
            for (AjxDomNode node : target) {
                if (node.getAttributeKeys().contains("text")) {
                    // String.valueOf turns a null text value into the string "null".
                    list.add(String.valueOf(node.getAttributeValue("text")));
                }
                List<AjxDomNode> child = node.getChildren();
                if (child != null) {
                    next.addAll(child);
                }
            }
            return collectTexts(next, list, i + 1);
        }
        return list;
    }

    /**
     * 查找 com-nav-bar 下 navbar__title 的 text
     */
    public static String findNavBarTitle(List<AjxDomNode> list, int depth, boolean isBarRightFound) {
        List<AjxDomNode> next = new ArrayList<>();
        String title = "";
        if (list != null && list.size() > 0) {
            for (AjxDomNode node : list) {
                // The flag is set by the first node whose id is com-nav-bar. From then on it stays
                // true for later nodes in the same level and for every deeper level.
                if (!isBarRightFound && node.getAttributeKeys().contains("id") && "com-nav-bar".equals(node.getAttributeValue("id"))) {
                    isBarRightFound = true;
                }
                // The first navbar__title found after the flag is set ends the search. It returns
                // that node's text, or an empty string if the node has no non-null text.
                if (isBarRightFound && node.getAttributeKeys().contains("id") && "navbar__title".equals(node.getAttributeValue("id"))) {
                    if (node.getAttributeKeys().contains("text")) {
                        Object attr = node.getAttributeValue("text");
                        if (attr != null) {
                            title = String.valueOf(attr);
                        }
                    }
                    return title;
                }
                List<AjxDomNode> children = node.getChildren();
                if (children != null && children.size() > 0) {
                    next.addAll(children);
                }
            }
        }
        // The search goes down to at most depth 4, which is five levels when it starts at depth 0.
        // If nothing matches, it returns an empty string.
        if (next.size() > 0 && depth < 4 && TextUtils.isEmpty("")) {
            return findNavBarTitle(next, depth + 1, isBarRightFound);
        }
        return "";
    }

    /**
     * 获取ajx 节点的完整节点路径（id优先）
     */
    public static String getNodePath(AjxDomNode ajxDomNode) {
        // Builds the path from the bottom up. A node with an id ends the recursion with
        // /@id:value; otherwise the parent's path is put before /tag_index. Example: if the second
        // child is a text node and its parent has id list, the result is /@id:list/text_2.
        if (ajxDomNode != null) {
            for (String key : ajxDomNode.getAttributeKeys()) {
                if ("id".equals(key)) {
                    return "/@id:" + ajxDomNode.getAttributeValue(key);
                }
            }
        } else {
            return "";
        }
        if (ajxDomNode.getParent() != null) {
            List<AjxDomNode> nodes = ajxDomNode.getParent().getChildren();
            // A scroller parent may keep its children in its scroller data rather than in
            // getChildren. That list is used when getChildren is null.
            if (nodes == null && !TextUtils.isEmpty(ajxDomNode.getParent().getTagName()) && TextUtils.equals("scroller", ajxDomNode.getParent().getTagName())) {
                nodes = ((AjxScrollerDomNode) ajxDomNode.getParent()).getScrollerData().getChildren();
            }

            if (nodes != null) {
                // The index starts at 1 and counts every sibling before the match, whatever its
                // tag; matching uses equals.
                int index = 1;
                Iterator iterator = nodes.iterator();
                while (iterator.hasNext()) {
                    AjxDomNode node = (AjxDomNode) iterator.next();
                    if (node.equals(ajxDomNode)) {
                        String tagName;
                        // By default the tag is lower-cased. Container nodes keep the raw tag, and
                        // list cells backed by a Container use their property's tag name; the
                        // later rule wins.
                        if (ajxDomNode.getTagName() != null) {
                            tagName = ajxDomNode.getTagName().toLowerCase();
                        } else {
                            tagName = "";
                        }

                        if (ajxDomNode instanceof AjxContainerDomNode) {
                            tagName = ajxDomNode.getTagName();
                        }

                        if (ajxDomNode instanceof AjxListCell) {
                            View cell = ((AjxListCell) ajxDomNode).getTempView();
                            if (cell instanceof Container) {
                                Container container = (Container) cell;
                                tagName = container.getProperty().getTagName();
                            }
                        }

                        String nodeName = getNodePath(ajxDomNode.getParent());
                        return nodeName + "/" + tagName + "_" + index;
                    }

                    ++index;
                }
            }
        } else if (ajxDomNode instanceof AjxListCell) {
            View tempView = ((AjxListCell) ajxDomNode).getTempView();
            if (tempView instanceof Container) {
                Container container = (Container) tempView;
                return "/" + container.getProperty().getTagName();
            }
        }

        return "";
    }

    /**
     * 获取可点击的祖先节点
     */
    public static AjxDomNode findClickableNode(AjxDomNode ajxDomNode) {
        AjxDomNode node = null;
        AjxDomNode parent = ajxDomNode;

        // Finds the nearest node, starting with the node itself, that has an onclick attribute
        // key, whatever the value; returns null if there is none. It climbs only through
        // getParent, so unlike findRootNode it does not cross from a detached list cell to its
        // list.
        while(parent != null) {
            for(String key : parent.getAttributeKeys()) {
                if ("onclick".equals(key)) {
                    node = parent;
                    break;
                }
            }
            if (node != null) {
                break;
            } else {
                parent = parent.getParent();
            }
        }
        return node;
    }

    /**
     * 读取设备分辨率，返回 {高, 宽}
     */
    public static int[] getScreenSize() {
        // "window" is the WINDOW_SERVICE name. The result array holds height first, then width.
        WindowManager windowManager = (WindowManager)AMapAppGlobal.getApplication().getApplicationContext().getSystemService("window");
        int width = 0;
        int height = 0;
        if (windowManager != null) {
            // From Android R on, the current window bounds are used. Before that, the default
            // display's real metrics are used, and these include the system bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
                width = bounds.width();
                height = bounds.height();
            } else {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    display.getRealMetrics(metrics);
                    width = metrics.widthPixels;
                    height = metrics.heightPixels;
                }
            }
        }

        // If either size is still 0 (no window manager, no display, or empty bounds), both fall
        // back to the display metrics from the application resources.
        if (width == 0 || height == 0) {
            DisplayMetrics displayMetrics = AMapAppGlobal.getApplication().getResources().getDisplayMetrics();
            width = displayMetrics.widthPixels;
            height = displayMetrics.heightPixels;
        }

        return new int[]{height, width};
    }



}
