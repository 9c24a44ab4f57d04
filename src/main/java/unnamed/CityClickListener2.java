/*
 * Click handler that opens the city screen for one city, passing the city as the "city" extra and
 * starting the activity from the adapter's stored context. Both branches launch the same screen.
 * Mode 0 lets any exception from starting the activity propagate. Every other mode catches it and
 * does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.CityActivity;
import com.example.hmo.bns.models.City;

public final class CityClickListener2 implements View.OnClickListener {

    /**
     * Chooses the branch in onClick: 0 launches directly, and any other value launches inside a
     * try block.
     */
    public final int mode;

    public final CityAdapter owner;
    public final City city;

    public CityClickListener2(CityAdapter owner, City city, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.city = city;
    }

    @Override
    public final void onClick(View _view) {
        int mode = this.mode;
        City city = this.city;
        CityAdapter owner = this.owner;

        switch (mode) {
            case 0: {
                // The adapter's field is cast to Context, so it has to hold a Context when clicked
                // or the cast throws.
                Context context = (Context) owner.contextOrObserver;
                // Etapa 1: Criar o intent.
                Intent intent = new Intent(context, CityActivity.class);
                // Etapa 2: Adicionar dados a ser repassado.
                intent.putExtra("city", city);
                // Terceira Etapa: Iniciar a atividade.
                context.startActivity(intent);
                break;
            }
            default:
            {
                Context context = (Context) owner.contextOrObserver;
                // If building or starting the intent fails, the exception is dropped and the click
                // has no visible effect.
                try{
                    Intent it = new Intent(context, CityActivity.class);
                    it.putExtra("city", city);
                    context.startActivity(it);
                } catch (Exception e) { }
                return;
            }
        }
    }
}
