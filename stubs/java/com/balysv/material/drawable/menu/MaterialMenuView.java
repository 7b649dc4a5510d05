// Stand-in for the material menu icon view (not served under this package): draws the three
// bars of a menu icon.
package com.balysv.material.drawable.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MaterialMenuView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), bar = h / 14;
        for (int i = -1; i <= 1; i++) {
            float y = h / 2 + i * h / 5;
            canvas.drawRect(w / 4, y - bar / 2, w * 3 / 4, y + bar / 2, paint);
        }
    }
}
