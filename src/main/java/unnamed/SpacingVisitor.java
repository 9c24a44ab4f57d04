/*
 * Extends NodeTraverser with spacing decisions. Before each element, text node or closing part, it
 * asks needsSpace and may call indent. For leaf text, it computes flags that it passes to the base
 * visitLeaf. canOmitSpace classifies a node by its tag flags and nearby elements, and needsSpace
 * builds on it using siblings and the parent. suppressSpacing is shared state: it is set after
 * opening an element whose tag has flag 64, and cleared once no open ancestor carries that flag,
 * and while set no spacing is added.
 */
package unnamed;

/**
 * Node visitor that decides where indentation is written while nodes are
 * written out.
 */
public class SpacingVisitor extends NodeTraverser {
  public boolean suppressSpacing;

  /**
   * True for a block element, an element matching the tagIs check, or an element whose parent is
   * the document. False for null, for non-elements, and for elements whose tag has flag bit 1.
   * Otherwise it is true if the adjacent element or one of the next four elements is a block or
   * lacks flag bit 1.
   */
  public boolean canOmitSpace(HtmlNode node) {
    if (node == null || !(node instanceof AbstractRequest)) {
      return false;
    }
    AbstractRequest element = (AbstractRequest) node;

    if (element.tagIs("") || element.isBlock()) {
      return true;
    }

    if ((element.tag.flags & 1) != 0) {
      return false;
    }

    if (!(element.parent instanceof HtmlDocument)) {
      // Look at up to five nearby elements.
      AbstractRequest adjacentElement = element.adjacentElement();
      for (int i = 0; i < 5 && adjacentElement != null; ++i,
          adjacentElement = adjacentElement.nextElement()) {
        if (adjacentElement.isBlock() || ((adjacentElement.tag.flags & 1) == 0))
          return true;
      }
      return false;
    } else {
      return true;
    }
  }

  /**
   * False for null, the root, blank text, or while spacing is suppressed. True if the node itself
   * or its nearest non-blank previous sibling passes canOmitSpace. Otherwise the parent must pass
   * canOmitSpace and lack flag 8, and the answer then depends on the parent's first five children.
   */
  public boolean needsSpace(HtmlNode node) {
    if (node == null || node == (HtmlNode) root ||
        suppressSpacing || isBlankText(node)) {
      return false;
    }

    if (canOmitSpace(node)) {
      return true;
    }

    // Check the previous non-blank sibling.
    HtmlNode prev = node.previousSibling();
    // isBlankText(null) is false, so the walk also stops cleanly when it runs past the first
    // sibling.
    while (isBlankText(prev)) {
      prev = prev.previousSibling();
    }
    if (canOmitSpace(prev)) {
      return true;
    }

    AbstractRequest element = node.parent;
    if (!canOmitSpace(element) || element.tag.hasFlag(8)) {
      return false;
    }

    // Only the first five children of the parent are inspected.
    HtmlNode sib = element.firstChild();
    for (int i = 0; i < 5 && sib != null; ++i, sib = sib.nextSibling()) {
      if (!(sib instanceof LeafNode)) {
        // Decided at the first non-leaf child: true when there is no previous sibling, or when it
        // is a non-leaf that either passes canOmitSpace or is not an element.
        return prev == null ||
            !(prev instanceof LeafNode) && (canOmitSpace(prev) || !(prev instanceof AbstractRequest));
      }
    }
    return false;
  }

  public static boolean isBlankText(HtmlNode node) {
    return node instanceof LeafNode &&
        TextUtils2.isBlank(((LeafNode) node).getText());
  }

  @Override public final void visitElement(AbstractRequest element, int mode) {
    if (needsSpace(element)) {
        indent(mode);
    }

    element.writeHead((MiscUtils) output, (DocumentSettings) settings);

    // Suppression starts only after the opening is written, so the element's own opening can still
    // be indented.
    if (element.tag.hasFlag(64)) { suppressSpacing = true; }
  }

  @Override public final void visitText(TextNode text, int mode) {
    if (needsSpace(text)) {
        indent(mode);
    }

    text.writeHead((MiscUtils) output, (DocumentSettings) settings);
  }

  @Override public final void visitContainer(AbstractRequest container, int enterMode) {
    // Spacing before the closing part is decided by the first non-blank child, not by the
    // container itself.
    HtmlNode gc = container.firstChild();
    while (isBlankText(gc)) {
      gc = gc.nextSibling();
    }
    if (needsSpace(gc)) {
        indent(enterMode);
    }

    container.writeTail((MiscUtils) output, (DocumentSettings) settings);
    // Spacing stays suppressed while any ancestor still carries the flag.
    if (suppressSpacing && container.tag.hasFlag(64)) {
      while (container.parent != null) {
        container = container.parent;
        if ((container.tag.flags & 0x40) != 0) { return; }
      }
      // Reached only after climbing to the top without meeting another flagged ancestor.
      suppressSpacing = false;
    }
  }

  @Override public final void visitLeaf(LeafNode leaf, int mode, int depth) {
    // The incoming mode is replaced by flags computed from the neighbours.
    int tokenType = 0;
    if (!suppressSpacing) {
      boolean parentOmits = canOmitSpace(leaf.parent);
      tokenType = 4;
      if (parentOmits) {
        HtmlNode prev = leaf.previousSibling();
        HtmlNode next = leaf.nextSibling();
        if ((!(prev instanceof AbstractRequest) || canOmitSpace(prev))
            && (prev == null || !(prev instanceof LeafNode) && needsSpace(prev))) {
          tokenType = 12;
        }
        // When the next sibling is a leaf or needs no space, blank text is skipped, and 0x10 is
        // added only if the next remaining node is text starting with whitespace.
        if (next != null && (next instanceof LeafNode || !needsSpace(next))) {
          while (isBlankText(next)) {
            next = next.nextSibling();
          }
          if (next instanceof LeafNode &&
              TextUtils2.isWhitespace(
                  ((TextNode) next).getText().codePointAt(0))) {
            tokenType |= 0x10;
          }
        } else {
          tokenType |= 0x10;
        }
      }

      if (!TextUtils2.isBlank(leaf.getText()) &&
          canOmitSpace(leaf.parent) && needsSpace(leaf)) {
        // Unlike the other visit methods, this indent uses depth rather than mode.
        indent(depth);
      }
    }
    super.visitLeaf(leaf, tokenType, depth);
  }

  public SpacingVisitor(Object root, Object output, Object settings, int flags) {
    super(root, output, settings, flags);
  }
}
