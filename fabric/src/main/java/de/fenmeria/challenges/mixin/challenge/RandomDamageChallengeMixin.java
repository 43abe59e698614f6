/*
 * When method_5864() equals field_6097 and RandomDamageChallenge is enabled, hurt is stopped
 * before its body runs and onChallenge gets a random number in place of the incoming damage.
 */
package de.fenmeria.challenges.mixin.challenge;

import de.fenmeria.challenges.challenge.impl.RandomDamageChallenge;

import java.util.Random;

import net.minecraft.class_1299;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class RandomDamageChallengeMixin {
   @Inject(
      method = {"hurt"},
      at = {@At("HEAD")},
      cancellable = true
   )
   public void onDamageChallenge(CallbackInfoReturnable<Boolean> cir) {
      class_1657 entity = (class_1657)(Object)this;
      if (entity.method_5864() == class_1299.field_6097 && RandomDamageChallenge.INSTANCE.getEnabled()) {
         // Cancel the original damage and apply a random amount instead
         cir.setReturnValue(true);
         Random random = new Random();
         // nextInt(19) gives 0 to 18, so the value is 1 to 19: a draw of 0 gives 1, and a draw of
         // 18 gives 19.
         int randomHearts = random.nextInt(19) + 1;
         RandomDamageChallenge.INSTANCE.onChallenge(entity, randomHearts);
      }

   }
}
