/*
 * Keeps a sliding window of three pack panels (previous, current, next) positioned sepPacks apart
 * horizontally around ox, and moves that window one pack at a time with two arrow buttons. Panels
 * come from a cache that is filled lazily, so each pack index gets one ObjectPack that is reused,
 * and its selection state lasts across navigation until resetAll clears it. An arrow is only
 * updated and drawn when a pack exists on that side of the current one.
 */
package com.jalreto.game.DoctorBubble;

import android.graphics.Bitmap;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.objects.Button;
import com.jalreto.game.engine.objects.packSelector.PackSelector;

public class ObjectPackSelector extends PackSelector<ObjectPack> {

    public ObjectPack[] packs;
    public int startY;
    public boolean isScore;
    public Button next;
    public Button back;

    public ObjectPackSelector(int nPacks, int _startY, boolean _isScore) {
        super(nPacks);
        pack1 = loadpack(0);
        pack2 = loadpack(1);
        pack2.x = sepPacks + ox;
        pack1.x = ox;
        pack1.startY = _startY;
        pack2.startY = _startY;
        startY = _startY;
        isScore = _isScore;

        Bitmap bm = Game.getBitmap(K.GFX_PACKS_FLECHE_DROITE_ON);
        // Half the arrow bitmap height plus 6 px on HD or 4 px otherwise; the right arrow is
        // placed at width - margin and the left arrow at margin, so both keep the same inset from
        // their edges.
        int margin = bm.getHeight() / 2 + (Game.isHD() ? 6 : 4);
        int y = LayoutUtils.s(25) + startY;

        // The anonymous Button subclasses send presses back to this selector's next and back
        // methods.
        next = new Button(K.GFX_PACKS_FLECHE_DROITE_ON, K.GFX_PACKS_FLECHE_DROITE_OFF, width - margin, y) {
            @Override
            protected void onPress() {
                ObjectPackSelector.this.next();
            }
        };
        back = new Button(K.GFX_PACKS_FLECHE_GAUCHE_ON, K.GFX_PACKS_FLECHE_GAUCHE_OFF, margin, y) {
            @Override
            protected void onPress() {
                ObjectPackSelector.this.back();
            }
        };
    }

    public void next() {
        gotoPack(pack1.packIndice + 1);

    }

    public void back() {
        gotoPack(pack1.packIndice - 1);
    }

    /**
     * Indices outside 0..nPacks-1 are ignored. At the ends a neighbour becomes null because
     * loadpack returns null, so gotoPack(0) leaves pack0 null. pack1 is dereferenced without a
     * check, so this relies on index i also being valid for ManagerLevels.PACKS.
     */
    public void gotoPack(int i) {
        if (i >= 0 && i < nPacks) {
            pack0 = loadpack(i - 1);
            if (pack0 != null) {
                pack0.x = -sepPacks + ox;
            }
            pack1 = loadpack(i);
            pack1.x = ox;
            pack2 = loadpack(i + 1);
            if (pack2 != null) {
                pack2.x = sepPacks + ox;
            }
        }
    }

    public void gotoLvl(int i) {
        pack1.gotoLvl(i);
    }

    @Override
    protected ObjectPack loadpack(int i) {
        // Indices outside 0..ManagerLevels.PACKS-1 yield null; neighbour lookups at the ends
        // depend on this.
        if (i < 0 || i >= ManagerLevels.PACKS) {
            return null;
        }
        ObjectPack p;

        if (packs == null) {
            packs = new ObjectPack[ManagerLevels.PACKS];
        }

        if (packs[i] != null) {
            p = packs[i];
        } else {
            // Created once per index, with its width set to the panel spacing, then kept in the
            // cache.
            p = new ObjectPack(this, i);
            p.width = sepPacks;
            packs[i] = p;
        }

        return p;
    }

    public void align() {
        if (pack1 != null) {
            pack1.align();
        }
        if (pack2 != null) {
            pack2.align();

        }
    }

    @Override
    public void onAction() {
        super.onAction();
        if (pack1.packIndice != 0) {
            back.onAction();
        }
        // packs is already allocated by the constructor's loadpack calls, so packs.length is the
        // pack count and the next arrow is hidden on the last pack.
        if (pack1.packIndice != packs.length - 1) {
            next.onAction();
        }
    }

    @Override
    public void onRender() {
        super.onRender();
        if (pack1.packIndice != 0) {
            back.onRender();
        }
        if (pack1.packIndice != packs.length - 1) {
            next.onRender();
        }
    }

    public void resetAll() {
        for (int i = 0; i < packs.length; i++) {
            ObjectPack pk = packs[i];
            if (pk != null) {
                // setSelected(-1) runs once per setted entry, so packs with an empty setted array
                // keep their current selection.
                for (int j = 0; j < pk.setted.length; j++) {
                    pk.setted[j] = false;
                    pk.setSelected(-1);
                }
            }
        }
    }
}
