/*
 * Guideline-style layout widget: a single line whose one anchor is the top anchor when orientation
 * is 0 (a horizontal line) and the left anchor when orientation is 1 (a vertical line). Its
 * position comes from one of three settings, checked in order: relativeBegin (offset from the
 * parent's start), relativeEnd (offset back from the parent's end) or relativePercent (fraction of
 * the parent's end), where -1 means unset. setMargin can instead pin a fixed value, which
 * addToSolver uses once and then clears. applyConstraints reads the solved position back and
 * stretches the line across the parent.
 */
package unnamed;

public final class LinearConstraintAnchor extends ConstraintWidget {
    public ConstraintAnchor anchor;
    public boolean needsUpdate;
    /**
     * -1.0 means no percent position is set.
     */
    public float relativePercent;
    public int relativeBegin;
    public int relativeEnd;
    public int orientation;

    public LinearConstraintAnchor() {
        relativePercent = -1.0F;
        relativeBegin = -1;
        relativeEnd = -1;
        anchor = topAnchor;
        orientation = 0;
        // Only the guide anchor stays in the anchor list, so the solver sees one anchor for this
        // widget.
        anchors.clear();
        anchors.add(anchor);
        // Every anchor slot points to the single guide anchor.
        ConstraintAnchor[] array = anchorArray;
        int length = array.length;
        for (int j = 0; j < length; j += 1) {
            array[j] = anchor;
        }
    }

    @Override
    public final boolean isResolved() {
        return needsUpdate;
    }

    @Override
    public final boolean isSatisfied() {
        return needsUpdate;
    }

    @Override
    public final void applyConstraints(LayoutMeasurer layoutMeasurer, boolean z) {
        int i;
        Object obj = this.parent;
        if (obj == null) {
            return;
        }
        // i is the solved position of the guide anchor along its axis.
        i = LayoutMeasurer.getAnchorSide(this.anchor);
        if (orientation == 1) {
            // A vertical line sits at x = i, spans the parent's full height and has zero width.
            this.x = i;
            this.y = 0;
            setHeight(this.parent.getHeight());
            setWidth(0);
        } else {
            // A horizontal line sits at y = i, spans the parent's full width and has zero height.
            this.x = 0;
            this.y = i;
            setWidth(this.parent.getWidth());
            setHeight(0);
        }
    }

    public final void setMargin(int i) {
        this.anchor.setFinalValue(i);
        // The flag makes the next addToSolver use this fixed value in place of the begin, end or
        // percent settings.
        this.needsUpdate = true;
    }

    public final void setOrientation(int i) {
        if (this.orientation != i) {
            // Switching orientation swaps the anchor and repoints the list and every array slot,
            // so lookups through any slot reach the new anchor.
            this.orientation = i;
            anchors.clear();
            if (this.orientation == 1) {
                this.anchor = leftAnchor;
            } else {
                this.anchor = topAnchor;
            }
            anchors.add(this.anchor);
            ConstraintAnchor[] array = anchorArray;
            int length = array.length;
            for (i = 0; i < length; i += 1) {
                array[i] = this.anchor;
            }
        }
    }

    @Override
    public final void addToSolver(LayoutMeasurer layoutMeasurer, boolean z) {
        ConstraintWidget container = (WidgetContainer) parent;
        if (container == null) {
            return;
        }
        // Sides 2 and 4 with dimensionBehaviors[0] serve the vertical case; the orientation 0
        // branch below swaps in sides 3 and 5 and dimensionBehaviors[1].
        ConstraintAnchor constraintAnchor = container.getAnchor(2);
        ConstraintAnchor constraintAnchor2 = container.getAnchor(4);
        ConstraintWidget t = parent;
        // z now tells whether the parent wraps its content along this axis.
        if (t != null && t.dimensionBehaviors[0] == 2) {
            z = true;
        } else {
            z = false;
        }
        if (orientation == 0) {
            boolean z2;
            constraintAnchor = container.getAnchor(3);
            constraintAnchor2 = container.getAnchor(5);
            t = parent;
            if (t != null && t.dimensionBehaviors[1] == 2) {
                z2 = true;
            } else {
                z2 = false;
            }
            z = z2;
        }
        if (needsUpdate) {
            // With a pinned value the variable is fixed to it, and when the parent wraps content
            // the same bounds as the begin or end case keep the parent around the line.
            if (anchor.hasFinalValue) {
                SolverVariable createVariable = layoutMeasurer.createVariable(anchor);
                layoutMeasurer.setValue(createVariable, anchor.getFinalValue());
                if (relativeBegin != -1) {
                    if (z) {
                        layoutMeasurer.addGreaterOrEqual(layoutMeasurer.createVariable(constraintAnchor2), createVariable, 0, 5);
                    }
                } else if (relativeEnd != -1 && z) {
                    SolverVariable endVariable = layoutMeasurer.createVariable(constraintAnchor2);
                    layoutMeasurer.addGreaterOrEqual(createVariable, layoutMeasurer.createVariable(constraintAnchor), 0, 5);
                    layoutMeasurer.addGreaterOrEqual(endVariable, createVariable, 0, 5);
                }
                // Clearing the flag means only one solver pass uses the pinned value; later passes
                // fall back to the begin, end or percent settings.
                needsUpdate = false;
                return;
            }
        }
        final int i = 8;
        if (relativeBegin != -1) {
            SolverVariable createVariable2 = layoutMeasurer.createVariable(anchor);
            // Anchor = start + relativeBegin; for example start 0 and relativeBegin 40 place the
            // line at 40.
            layoutMeasurer.addEqualityWithOffset(createVariable2, layoutMeasurer.createVariable(constraintAnchor), relativeBegin, i);
            if (z) {
                // With a content-wrapping parent the end must stay at or past the line, so the
                // parent grows to include it.
                layoutMeasurer.addGreaterOrEqual(layoutMeasurer.createVariable(constraintAnchor2), createVariable2, 0, 5);
            }
        } else if (relativeEnd != -1) {
            SolverVariable createVariable3 = layoutMeasurer.createVariable(anchor);
            SolverVariable createVariable4 = layoutMeasurer.createVariable(constraintAnchor2);
            // Anchor = end - relativeEnd; with the end at 500 and relativeEnd 20 the line lands at
            // 480.
            layoutMeasurer.addEqualityWithOffset(createVariable3, createVariable4, -relativeEnd, i);
            if (z) {
                layoutMeasurer.addGreaterOrEqual(createVariable3, layoutMeasurer.createVariable(constraintAnchor), 0, 5);
                layoutMeasurer.addGreaterOrEqual(createVariable4, createVariable3, 0, 5);
            }
        } else if (relativePercent != -1.0F) {
            // The percent is taken from the end variable alone; percent 0.5 with the end at 400
            // gives 200.
            SolverVariable createVariable5 = layoutMeasurer.createVariable(anchor);
            SolverVariable createVariable6 = layoutMeasurer.createVariable(constraintAnchor2);
            float f = relativePercent;
            // Row stating anchor == percent * end.
            LinearRow createRow = layoutMeasurer.createRow();
            createRow.rowVariables.put(createVariable5, -1.0F);
            createRow.rowVariables.put(createVariable6, f);
            layoutMeasurer.addConstraint(createRow);
        }
    }

    @Override
    public final boolean isHorizontal() {
        return true;
    }

    @Override
    public final ConstraintAnchor getAnchor(int type) {
        // Only sides along the line's orientation return the guide anchor; every other side
        // returns null.
        switch (StringUtils.toSide(type)) {
            case 1:
            case 3:
                if (orientation == 1) {
                    return anchor;
                }
                break;
            case 2:
            case 4:
                if (orientation == 0) {
                    return anchor;
                }
                break;
        }
        return null;
    }
}
