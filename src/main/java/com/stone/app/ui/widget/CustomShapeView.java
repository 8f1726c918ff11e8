/*
 * Draws one filled or outlined shape (circle, triangle, rectangle, pentagon, five-point star or
 * hexagon) in a view forced to be square. Shape, style, color and stroke width come from XML
 * attributes in the constructor. The setters can change them later; each updates the shared Paint
 * or an index and calls postInvalidate. The int fields viewShape and paintStyle are indexes into
 * sShapeArray and sStyleArray. onDraw picks the shape from the first and, when paintStyle is 1
 * (stroke), pulls the outline inward by half the stroke width. Every shape is built in the one
 * reusable Path field.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.caltedex.lite.R;

/**
 * 自定义view
 */
public class CustomShapeView extends View {

    /** View Shape and Paint Style **/
    enum ViewShape {
        /**
         * Declaration order matches sShapeArray, so the int 0 to 5 stored in viewShape selects
         * these in this order.
         */
        CIRCLE(0),
        TRIANGLE(1),
        RECTANGLE(2),
        PENTAGON(3),// 五边形
        PENTAGRAM(4),// 五角星
        SEXANGLE(5),//六边形
        ;
        ViewShape(int shape) {
            this.shape = shape;
        }
        final int shape;
    }

    enum PaintStyle {
        FILL(0),
        STROKE(1),
        ;
        PaintStyle(int style) {
            this.style = style;
        }
        final int style;
    }

    // static array variable
    private static final ViewShape[] sShapeArray = new ViewShape[] {
            ViewShape.CIRCLE, ViewShape.TRIANGLE, ViewShape.RECTANGLE,ViewShape.PENTAGON,ViewShape.PENTAGRAM,ViewShape.SEXANGLE};

    /**
     * Index 0 is FILL and 1 is STROKE; the code elsewhere tests paintStyle == 1 directly for
     * stroke.
     */
    private static final PaintStyle[] sStyleArray = new PaintStyle[] {
            PaintStyle.FILL, PaintStyle.STROKE
    };

    Paint mPaint;
    // default paint color
    int color;
    // default paint style
    int paintStyle;
    // default width of stroke
    int strokeWidth;
    // default drawable shape
    int viewShape;
    /**
     * Shared by all shape-drawing methods; onDraw resets it first, otherwise segments from earlier
     * frames would pile up.
     */
    Path path = new Path();

    public CustomShapeView(Context context) {
        this(context, null);
    }

    public CustomShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        // Indexes 0 to 3 must match the attribute order of the ShapeView styleable. Defaults are a
        // transparent color, a 2 px stroke, shape 0 (circle) and style 0 (fill).
        color = ta.getColor(0, 0x00000000);
        strokeWidth = ta.getDimensionPixelSize(2, 2);
        viewShape = ta.getInt(1, 0);//defalt circle
        paintStyle = ta.getInt(3, 0);//defalt fill
        ta.recycle();
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true); // 消除锯齿
        mPaint.setColor(color);
        mPaint.setStrokeWidth(strokeWidth);
        // paintStyle must be 0 or 1 here; any other value throws ArrayIndexOutOfBoundsException.
        mPaint.setStyle((sStyleArray[paintStyle] == PaintStyle.STROKE ? Paint.Style.STROKE
                : Paint.Style.FILL));
    }

    /**
     * The index is not checked here; a value outside 0 to 5 fails later, when onDraw indexes
     * sShapeArray.
     */
    public void setViewShape(int i) {
        viewShape = i;
        postInvalidate();
    }

    /**
     * A null or unlisted value leaves viewShape unchanged, but the view is still redrawn.
     */
    public void setViewShape(ViewShape vs) {
        for (int i = 0; i < sShapeArray.length; i++) {
            if (vs == sShapeArray[i]) {
                viewShape = i;
                break;
            }
        }
        postInvalidate();
    }

    /**
     * Updates both the field and the Paint, because onDraw also reads the field to decide the
     * stroke inset.
     */
    public void setPaintStyle(int i) {
        paintStyle = i;
        mPaint
                .setStyle(sStyleArray[i] == PaintStyle.STROKE ? Paint.Style.STROKE
                        : Paint.Style.FILL);
        postInvalidate();
    }

    public void setPaintStyle(PaintStyle ps) {
        for (int i = 0; i < sStyleArray.length; i++) {
            if (ps == sStyleArray[i]) {
                paintStyle = i;
            }
        }
        mPaint.setStyle(
                ps == PaintStyle.STROKE ? Paint.Style.STROKE : Paint.Style.FILL);
        postInvalidate();
    }

    public void setColor(int color) {
        this.color = color;
        mPaint.setColor(color);
        postInvalidate();
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it does not recognise, leaving
     * the color unchanged.
     */
    public void setColor(String sColor) {
        color = Color.parseColor(sColor);
        mPaint.setColor(color);
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the spec's size for EXACTLY or AT_MOST, and 0 for UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();
        getMeasuredHeight();

        // 以宽度为准，保持宽高一致
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Both dimensions are forced to EXACTLY the measured width. For example, a width of
        // EXACTLY 200 with a height of AT_MOST 500 ends at 200 by 200.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, w, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.path.reset();
        int width = getWidth();
        int height = getHeight();
        // A stroke is centered on its outline, so insetting by half keeps it inside the view. With
        // stroke 4 on a width of 100, the circle radius is 48 and the outer edge lands at 100.
        float halfStroke = strokeWidth / 2.0f;

        switch (sShapeArray[viewShape]) {
            case CIRCLE:

                // The circle uses width for both center coordinates, which relies on onMeasure
                // keeping the view square.
                if (paintStyle == 1) {
                    canvas.drawCircle(width / 2.0f, width / 2.0f, (width / 2.0f) - halfStroke, mPaint);
                } else {
                    canvas.drawCircle(width / 2.0f, width / 2.0f, width / 2.0f, mPaint);
                }

                break;

            case TRIANGLE:

                if (paintStyle == 1) {
                    // In stroke mode the apex moves down a full stroke width and the base corners
                    // move in by a stroke width and up by half, keeping the outline inside the
                    // view.
                    this.path.moveTo(width/2.0f, strokeWidth);
                    this.path.lineTo(strokeWidth, height - halfStroke);
                    this.path.lineTo(width - strokeWidth, height - halfStroke);
                } else {
                    this.path.moveTo(width/2.0f, 0);
                    this.path.lineTo(0, height);
                    this.path.lineTo(width, height);
                }

                this.path.close(); // 使这些点构成封闭的多边形
                canvas.drawPath(this.path, mPaint);

                break;

            case RECTANGLE:

                if (paintStyle == 1) {
                    canvas.drawRect(halfStroke, halfStroke, width - halfStroke, height - halfStroke, mPaint);
                } else {
                    canvas.drawRect(0,0,width,height, mPaint);
                }

                break;

            case PENTAGON://正五边形
                // Integer halves: for an odd width such as 101, the center and radius are both 50.
                int centerX=width / 2;
                int centerY=height / 2;//高宽一致
                drawPentagon(canvas, centerX, centerY, centerX, halfStroke);
                break;

            case PENTAGRAM://五角星
                centerX = width / 2;
                centerY = height / 2;
                drawPentagram(canvas, centerX, centerY, centerX, halfStroke);
                break;

            case SEXANGLE://正六边形
                int radius=width / 2;
                drawSexangle(canvas, radius, height / 2, radius, halfStroke);
                break;
            default:
                // nothing to do
        }
    }

    /**
     *
     * @param canvas 画布
     * @param x	中心点x
     * @param y	中心点y
     * @param radius	多边形半径
     * @param halfStrokeWidth	画笔宽度的一半
     */
    public void drawPentagon(Canvas canvas,int x,int y,float radius,float halfStrokeWidth){
        // With x, y and radius 50: the top vertex is at (50,0), the upper pair at x ± r·sin72° ≈
        // 2.45 and 97.55 with y - r·cos72° ≈ 34.55, and the lower pair at x ± r·sin36° ≈ 20.6 and
        // 79.4 with y + r·cos36° ≈ 90.45.
        if(paintStyle == 1){
            radius -= halfStrokeWidth;
        }
        float one=(float) (x + radius * Math.sin((0.4 * Math.PI)));
        float two=(float) (x - radius * Math.sin((0.4 * Math.PI)));
        float three=(float) (x - radius * Math.sin((0.2 * Math.PI)));
        float four=(float) (x + radius * Math.sin((0.2 * Math.PI)));
        float five=(float) (y - radius * Math.cos((0.4 * Math.PI)));
        float six=(float) (y + radius * Math.cos((0.2 * Math.PI)));

        this.path.moveTo(x, y - radius);//=>正五边形的第一个点正上方
        this.path.lineTo(two, five);//<=左上
        this.path.lineTo(three, six);//<=左下
        this.path.lineTo(four, six);//=>右下
        this.path.lineTo(one, five);//=>右上

        this.path.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(this.path, mPaint);
    }

    /**
     * Uses the same five pentagon vertices. The path joins every second one (top, lower-left,
     * upper-right, upper-left, lower-right), so its lines cross into a star; under Path's default
     * winding fill the inner pentagon is filled as well.
     */
    public void drawPentagram(Canvas canvas, int x, int y, float radius, float halfStrokeWidth){
        if (paintStyle == 1) {
            radius -= halfStrokeWidth;
        }

        //=-=sin
        float one = (float) (x + radius * Math.sin((0.4 * Math.PI)));
        float two = (float) (x - radius * Math.sin((0.4 * Math.PI)));
        float three = (float) (x - radius * Math.sin((0.2 * Math.PI)));
        float four = (float) (x + radius * Math.sin((0.2 * Math.PI)));
        //|=-|cos
        float five = (float) (y - radius * Math.cos((0.4 * Math.PI)));
        float six = (float) (y + radius * Math.cos((0.2 * Math.PI)));

        // In stroke mode the vertices are also pulled inward by stroke-width offsets so the
        // outline stays inside the view.
        if (paintStyle == 1) {
            this.path.moveTo(x, y - radius + strokeWidth);

            this.path.lineTo(three, six + strokeWidth);
            this.path.lineTo(one - halfStrokeWidth, five + halfStrokeWidth);// 必须不越过次两点确切的中线
            this.path.lineTo(two + halfStrokeWidth, five + halfStrokeWidth);// 必须不越过次两点确切的中线
            this.path.lineTo(four, six + strokeWidth);

        } else {
            // Follows the same star order as the stroke branch, using the exact vertices.
            this.path.moveTo(x, y - radius);
            this.path.lineTo(three, six);
            this.path.lineTo(one, five);
            this.path.lineTo(two, five);
            this.path.lineTo(four, six);
        }

        this.path.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(this.path, mPaint);
    }


    /**
     * Pointed-top hexagon with vertices at the top and bottom. Side vertices sit at x ± r·sin60°
     * and y ± r/2; for example, with x, y and radius 50 they fall at about 6.7 and 93.3 across and
     * at 25 and 75 down.
     */
    public void drawSexangle(Canvas canvas, int x, int y, float radius, float halfStrokeWidth){
        if (paintStyle == 1) {
            radius -= halfStrokeWidth;
        }
        //=-= sin
        float one = (float) (x + radius * Math.sin((Math.PI / 3)));
        float two = (float) (x - radius * Math.sin((Math.PI / 3)));
        //|=-| cos
        float five = (float) (y - radius * Math.cos((Math.PI / 3)));
        float six = (float) (y + radius * Math.cos((Math.PI / 3)));

        this.path.moveTo(x, y - radius);//=>正六边形的第一个点正上方
        this.path.lineTo(two, five);//<==左上
        this.path.lineTo(two, six);//<==左下
        this.path.lineTo(x, y + radius);//=>第四点
        this.path.lineTo(one, six);//==>右下
        this.path.lineTo(one, five);//==>右上

        this.path.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(this.path, mPaint);
    }

}
