package app.board;

import b.b.a.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.f;

/**
 * Label whose width comes from its starting text; setText does not change the size.
 */
public class TextLabel extends b_2 {

    private float textX;
    private float textY;

    private d font;

    private String text;

    private float layoutWidth;

    private Alignment alignment;

    private float lineHeight;

    com.badlogic.gdx.graphics.g2d.f glyphLayout = new f();

    public TextLabel(String text, d font) {
        setup(text, font, Alignment.Left);
    }

    @Override
    protected void D() {
        super.D();
        textX = z() + y() / 2;
        textY = A() + p() / 2;
    }

    @Override
    protected void G() {
        super.G();
    }

    public enum Alignment {
        Left,
        Right,
        Center,
    }

    private void setup(String text, d font, Alignment alignment) {
        // The alignment applies only to drawing: Center moves left by half the measured width,
        // Right by the whole width.
        this.font = null;
        this.text = text;
        this.font = font;
        this.alignment = alignment;

        this.c(1, 1, 1, 1);

        glyphLayout.a(this.font, text);
        textX = z() + glyphLayout.b_4 / 2;
        textY = A() + glyphLayout.c_3 / 2;
        layoutWidth = glyphLayout.b_4;
        // The font scale in force now is saved and set again before each draw, because the font is
        // shared with other labels.
        lineHeight = font.o();
        super.d(glyphLayout.b_4, glyphLayout.c_3);
    }

    public TextLabel(String text, d font, Alignment alignment) {
        setup(text, font, alignment);
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void a(c batch, float parentAlpha) {
        this.font.a(n().J, n().K, n().L, !(n().M > parentAlpha) ? n().M : parentAlpha);
        this.font.m().a(lineHeight);
        float x = z();
        float y = A();

        // The text is measured again on every frame so that the alignment follows setText.
        glyphLayout.a(this.font, this.text);

        if(alignment == Alignment.Center)
            x -= glyphLayout.b_4 / 2;
        else if(alignment == Alignment.Right)
            x -= glyphLayout.b_4;

        // The y is lifted by the text height so that y is the bottom of the text.
        this.font.a(batch, text, x, y + glyphLayout.c_3);
    }
}
