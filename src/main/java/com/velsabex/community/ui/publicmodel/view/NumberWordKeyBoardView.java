/*
 * Wires an already-inflated keyboard layout to callbacks; the class holds references to the keys
 * and is not itself a View. The constructor looks up every key by id, sizes and styles them, and
 * attaches listeners. The 36 character keys are driven from one array, and each reports its own
 * current label text. Delete and done map to their own callbacks, and the stored listener is
 * called without a null check, so callers must pass a non-null one.
 */
package com.velsabex.community.ui.publicmodel.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class NumberWordKeyBoardView {

    /**
     * Invoked directly in every handler; a null value would throw on the first key press.
     */
    private OnClickListener listener;

    private Context context;

    private TextView empty;
    private TextView done;
    private ImageView del;
    private TextView number0;
    private TextView number1;
    private TextView number2;
    private TextView number3;
    private TextView number4;
    private TextView number5;
    private TextView number6;
    private TextView number7;
    private TextView number8;
    private TextView number9;
    private TextView wordQ;
    private TextView wordW;
    private TextView wordE;
    private TextView wordR;
    private TextView wordT;
    private TextView wordY;
    private TextView wordU;
    private TextView wordI;
    private TextView wordO;
    private TextView wordP;
    private TextView wordA;
    private TextView wordS;
    private TextView wordD;
    private TextView wordF;
    private TextView wordG;
    private TextView wordH;
    private TextView wordJ;
    private TextView wordK;
    private TextView wordL;
    private TextView wordZ;
    private TextView wordX;
    private TextView wordC;
    private TextView wordV;
    private TextView wordB;
    private TextView wordN;
    private TextView wordM;
    /**
     * Holds the digits 0–9 followed by the letters in keyboard-row order, 36 entries; only these
     * keys get the uniform style and report text.
     */
    private TextView[] boardViews;


    /**
     * view must contain every key_board_* id, since a missing id leaves a null field that initView
     * dereferences.
     */
    public NumberWordKeyBoardView(Context context,View view,OnClickListener listener) {
        this.context = context;
        this.listener = listener;
        initView(view);
    }

    private void initView(View view) {
        // Must run first: all the styling below dereferences the fields that bandView fills.
        bandView(view);

        ViewSizeUtil.configViewInLinearLayout(done, -1, -2, null,new int[]{0,20,20,10},32, R.color.bg_color_1296db);
        done.setGravity(Gravity.RIGHT);

        // Delete and blank keys are 95 wide against 62 for character keys, with the same 70 height
        // and margins.
        ViewSizeUtil.configViewInLinearLayout(del, 95, 70, new int[]{5,10,5,10},null);
        ViewSizeUtil.configViewInLinearLayout(empty, 95, 70, new int[]{5,10,5,10},null,32,R.color.text_color_4D4D4D);

        del.setBackground(context.getResources().getDrawable(R.drawable.bg_color_e9e9e9_line_d4d4d4_round));
        empty.setBackground(context.getResources().getDrawable(R.drawable.bg_color_e9e9e9_line_d4d4d4_round));

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDoneClick();
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelClick();
            }
        });

        for (int i = 0; i < boardViews.length;i++){
            ViewSizeUtil.configViewInLinearLayout(boardViews[i], 62, 70, new int[]{5,10,5,10},null,32,R.color.text_color_4D4D4D);
            boardViews[i].setBackground(context.getResources().getDrawable(R.drawable.bg_color_ffffff_line_d4d4d4_round));
            boardViews[i].setGravity(Gravity.CENTER);
            // The anonymous listener can capture only an effectively final local, so i is copied
            // per iteration to pin each key's index.
            int finalI = i;
            boardViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is read at click time, so changing a key's text later changes what
                    // is sent. For example, a key showing "Q" sends "Q".
                    listener.onKeyBoardClick(boardViews[finalI].getText().toString());
                }
            });
        }

        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void bandView(View view) {
        empty = view.findViewById(R.id.key_board_empty);
        done = view.findViewById(R.id.key_board_done);
        del = view.findViewById(R.id.key_board_del);
        number0 = view.findViewById(R.id.key_board_0);
        number1 = view.findViewById(R.id.key_board_1);
        number2 = view.findViewById(R.id.key_board_2);
        number3 = view.findViewById(R.id.key_board_3);
        number4 = view.findViewById(R.id.key_board_4);
        number5 = view.findViewById(R.id.key_board_5);
        number6 = view.findViewById(R.id.key_board_6);
        number7 = view.findViewById(R.id.key_board_7);
        number8 = view.findViewById(R.id.key_board_8);
        number9 = view.findViewById(R.id.key_board_9);
        wordQ = view.findViewById(R.id.key_board_q);
        wordW = view.findViewById(R.id.key_board_w);
        wordE = view.findViewById(R.id.key_board_e);
        wordR = view.findViewById(R.id.key_board_r);
        wordT = view.findViewById(R.id.key_board_t);
        wordY = view.findViewById(R.id.key_board_y);
        wordU = view.findViewById(R.id.key_board_u);
        wordI = view.findViewById(R.id.key_board_i);
        wordO = view.findViewById(R.id.key_board_o);
        wordP = view.findViewById(R.id.key_board_p);
        wordA = view.findViewById(R.id.key_board_a);
        wordS = view.findViewById(R.id.key_board_s);
        wordD = view.findViewById(R.id.key_board_d);
        wordF = view.findViewById(R.id.key_board_f);
        wordG = view.findViewById(R.id.key_board_g);
        wordH = view.findViewById(R.id.key_board_h);
        wordJ = view.findViewById(R.id.key_board_j);
        wordK = view.findViewById(R.id.key_board_k);
        wordL = view.findViewById(R.id.key_board_l);
        wordZ = view.findViewById(R.id.key_board_z);
        wordX = view.findViewById(R.id.key_board_x);
        wordC = view.findViewById(R.id.key_board_c);
        wordV = view.findViewById(R.id.key_board_v);
        wordB = view.findViewById(R.id.key_board_b);
        wordN = view.findViewById(R.id.key_board_n);
        wordM = view.findViewById(R.id.key_board_m);
        // Built after every lookup so no entry is captured before assignment; the array keeps the
        // references it had at construction.
        boardViews = new TextView[]{
          number0,number1,number2,number3,number4,number5,number6,number7,number8,number9,
                wordQ,wordW,wordE,wordR,wordT,wordY,wordU,wordI,wordO,wordP,wordA,wordS,wordD,wordF,wordG,wordH,wordJ,wordK,wordL,wordZ,wordX,wordC,wordV,wordB,wordN,wordM
        };
    }

    /**
     * The host receives one typed character per key press, plus separate delete and done signals.
     */
    public  interface OnClickListener{
        void onKeyBoardClick(String s);
        void onDelClick();
        void onDoneClick();
    }
}
